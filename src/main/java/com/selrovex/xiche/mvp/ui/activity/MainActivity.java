/*
 * Hosts the main screen around a MainFragment and wires up app-wide listeners. initData sets up
 * the status bar, registers BaiDuSDKReceiver for map SDK key-check and network broadcasts, and
 * starts JPush with a local MessageReceiver; onDestroy unregisters both. The push badge is
 * refreshed on every resume and on each received push message. onResume also posts any tab index
 * from the launch intent as a TabSwitchEvent on EventBus.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.app.utils.PushCallbackHub;
import com.selrovex.xiche.app.utils.StringUtils;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.mvp.ui.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 主页面
 */
public class MainActivity extends AppActivity {

    private BaiDuSDKReceiver baiduSdkReceiver;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).init();

        /*
         * 动态注册百度地图广播接收器
         */
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        baiduSdkReceiver = new BaiDuSDKReceiver();
        // Registered on the activity itself rather than through LocalBroadcastManager, which is
        // why onDestroy removes it with the plain unregisterReceiver.
        registerReceiver(baiduSdkReceiver, iFilter);

        initJPush();
    }
    @Override
    protected int getContainerId() {
        return R.id.flContentMain;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected int getNavigationMode() {
        return 2;
    }

    @Override
    protected Fragment getCurrentFragment() {
        return MainFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiDuSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            com.orhanobut.logger.Logger.d("action: " + s);
            // The key-check error shows a toast including the error_code extra, or 0 when it is
            // absent. The network error shows its own toast, and a successful key check does
            // nothing.
            if (s.equals("permission check error")) {
                Toast.makeText(activity, "百度地图初始化失败：key 验证出错! 错误码 :" + intent.getIntExtra
                        ("error_code", 0)
                        + " ; 请在 AndroidManifest.xml 文件中检查 key 设置", Toast.LENGTH_SHORT).show();
            } else if (s.equals("permission check ok")) {

            } else if (s.equals("network error")) {
                Toast.makeText(app, "百度地图初始化失败：网络出错", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is removed the way it was added: the map receiver from the activity, and
        // messageReceiver from LocalBroadcastManager.
        unregisterReceiver(baiduSdkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPushBadge();
        // getIntent returns the launch intent, so a nonzero tab index is posted again on every
        // resume while that extra stays. An index of 0, or a missing extra, posts nothing. For
        // example, an extra of 2 posts TabSwitchEvent(2).
        Intent intent = getIntent();
        if (intent != null) {
            int index = intent.getIntExtra(MainFragment.INDEX_TAB_INDEX_KEY, 0);
            if (index != 0) {
                EventBus.getDefault().post(new TabSwitchEvent(index));
            }
        }
    }

    //for receive customer msg from jpush server
    private MessageReceiver messageReceiver;

    /**
     * Initialises JPush with the application context and resumes push if it was stopped. It then
     * registers messageReceiver through LocalBroadcastManager, so only broadcasts sent inside this
     * app's process reach it.
     */
    public void initJPush() {
        JPushInterface.init(getApplicationContext());
        if (JPushInterface.isPushStopped(activity)) {
            JPushInterface.resumePush(activity);
        }
        // used for receive msg
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                filter);
    }
    /**
     * For the message-received action, reads the message and extras strings and refreshes the
     * badge. Other actions are ignored, and any exception thrown while handling is caught and
     * dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!StringUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    refreshPushBadge();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the badge count from App and sends it to PushCallbackHub with action 2 and the
     * argument 1. For example, a count of 5 sends the value "5". A count of 0 or below goes to
     * sendDefaultPush instead.
     */
    private void refreshPushBadge(){
        long count = ((App)app).getBadgeCount();
        if(count > 0){
            PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
            builder.setAction(2);
            builder.setValue(String.valueOf(count));
            builder.setEnabled(true);
            PushCallbackHub.getInstance().send(getApplicationContext(), 1, builder);
        }else{
            sendDefaultPush((int)count);
        }
    }
    /**
     * Builds the same request as the positive branch of refreshPushBadge, but with the literal
     * value "NULL".
     */
    private void sendDefaultPush(int count) {
        PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
        builder.setAction(2);
        builder.setValue("NULL");
        builder.setEnabled(true);
        PushCallbackHub.getInstance().send(getApplicationContext(), 1, builder);
    }
}
