package com.selrovex.xiche.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Posting to the main looper lets showToast be called from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared toast is reused, so a new message replaces the shown text instead of
     * queuing.
     */
    public static Toast toast;

    /**
     * dp转成px
     *
     * @param context 上下文
     * @param dpValue dp的值
     * @return 转成好的px数值
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getResources(context).getDisplayMetrics().density;
        // Adding 0.5 rounds positive results to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取上下文resources对象
     *
     * @param context 上下文
     * @return resources
     */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static void showToast(final Context context, final String message) {
        // Always posted, so the toast appears later even when called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Created once with the application context; later calls only change the text.
                if (null == toast) {
                    toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                }
                toast.setText(message);
                toast.show();
            }
        });
    }


}
