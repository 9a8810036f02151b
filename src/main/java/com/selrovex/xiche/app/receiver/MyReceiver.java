/*
 * Receives the JPush broadcast intents and dispatches them on their action string. Custom messages
 * bump the app badge count and are rebroadcast within the app through LocalBroadcastManager. An
 * opened notification's EXTRA JSON is parsed into PushJExtraJson to choose which activity to
 * launch, and the whole push bundle is copied into that activity's intent. The other actions are
 * only logged, and bundleToString renders the extras for the log.
 */
package com.selrovex.xiche.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.utils.JsonUtils;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.mvp.model.entity.PushJExtraJson;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgActActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgSysActivity;
import com.selrovex.xiche.mvp.ui.activity.UserCouponActivity;
import com.selrovex.xiche.mvp.ui.fragment.MainFragment;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts by action. NOTIFICATION_OPENED starts an activity chosen from the EXTRA
 * JSON; MESSAGE_RECEIVED counts the custom message into the badge and hands it to MainActivity's
 * local receiver; the others only log.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions thrown by any branch are caught and logged below, so a bad push does not
        // propagate out of onReceive.
        try {
            Bundle bundle = intent.getExtras();
            // The extras dump is built for every action before dispatch.
            Logger.t("JIGUANG-Example").d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + this.bundleToString(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.t("JIGUANG-Example").d("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.t("JIGUANG-Example").d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The badge goes up by one for each custom-message broadcast, before the message
                // is forwarded.
                App.instance.setBadgeCount(App.instance.getBadgeCount() + 1);
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.t("JIGUANG-Example").d("[MyReceiver] 接收到推送下来的通知");
                Logger.t("JIGUANG-Example").d("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.t("JIGUANG-Example").d("[MyReceiver] 用户点击打开了通知");

                // MainActivity is the fallback target when EXTRA is empty, when parsing gives
                // null, or when the type is not 1, 2, 4 or 5.
                Intent i = new Intent(context, MainActivity.class); // 自定义打开的界面

                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extra)) {
                    // A null parse result is handled the same as a missing EXTRA.
                    PushJExtraJson json = JsonUtils.fromJson(extra, PushJExtraJson.class);
                    if (json != null) {
                        // Type mapping: 1 opens MsgSysActivity, 2 opens MsgActActivity, 4 opens
                        // MainActivity on tab 3, 5 opens UserCouponActivity.
                        if(1 == json.getType()){
                            i = new Intent(context, MsgSysActivity.class); // 自定义打开的界面
                        }else if(2 == json.getType()){
                            i = new Intent(context, MsgActActivity.class); // 自定义打开的界面
                        }else if(4 == json.getType()){
                            i = new Intent(context, MainActivity.class); // 自定义打开的界面
                            // If a MainActivity instance is already tracked by the app manager, it
                            // is told through an EventBus TabSwitchEvent. Otherwise the tab index
                            // is written into the bundle, which is copied into the launch intent
                            // below.
                            if(App.instance.getAppComponent().appManager().findActivity(MainActivity.class) != null) {
                                EventBus.getDefault().post(new TabSwitchEvent(3));
                            }else{
                                bundle.putInt(MainFragment.INDEX_TAB_INDEX_KEY, 3);
                            }
                        }else if(5 == json.getType()){
                            i = new Intent(context, UserCouponActivity.class); // 自定义打开的界面
                        }
                    }
                }

                // All push extras travel with the intent, including the tab index added for type
                // 4.
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
                // clears the activities above an existing instance of the target from its task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.t("JIGUANG-Example").d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                Logger.t("JIGUANG-Example").d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.t("JIGUANG-Example").e(e, "[MyReceiver] onReceive failed - " + intent.getAction());
        }

    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // The local broadcast stays inside the app process. "message" is always put, even when
        // null. "extras" is added only when non-empty, so a receiver must treat a missing key as
        // no extras.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);
        if (!TextUtils.isEmpty(extras)) {
            msgIntent.putExtra("extras", extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle){
        // NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean. EXTRA is expanded
        // one line per JSON key, and every other key goes through bundle.get. For example, EXTRA
        // {"a":"1","b":"2"} appends "key:cn.jpush.android.EXTRA, value: [a - 1]" and "... [b -
        // 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.t("JIGUANG-Example").i("This message has no Extra data");
                    // An empty EXTRA adds no line to the dump; only the info log is written.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // If the EXTRA JSON fails to parse, the constructor throws before anything is
                    // appended, so EXTRA adds no lines and the remaining keys are still rendered.
                    Logger.t("JIGUANG-Example").e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
