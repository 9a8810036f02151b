/*
 * Single shared hub between app code and the JPush SDK. Callers fill a Builder and pass it with a
 * sequence number to send, which picks one SDK call from action and aliasAction. JPush's
 * asynchronous answers come back through the four on...Result methods, which only log success or
 * failure by error code.
 */
package com.selrovex.xiche.app.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Hands the app's push requests to JPush and logs what JPush answers (MyJPushMessageReceiver
 * forwards each answer here). A request is built with a Builder: action 2 sets and 3 deletes; an
 * alias request works on the alias (the user id), any other on the tag given as value. A request
 * that is enabled first resumes the push service if it was stopped.
 */
public class PushCallbackHub {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Eagerly created singleton; the hub has no fields, so sharing it adds no shared state.
     */
    private static final PushCallbackHub INSTANCE = new PushCallbackHub();

    public static PushCallbackHub getInstance() {
        return INSTANCE;
    }

    /**
     * sequence is passed to JPush unchanged so an answer can be matched with its request. For
     * example, action 2 with aliasAction true calls setAlias with builder.alias, and action 3 with
     * aliasAction false calls deleteTags with a one-element set holding value.
     */
    public void send(Context context, int sequence, Builder builder) {
        // The resume happens before the operation, so the request is not sent while push is
        // stopped; a builder that is not enabled leaves a stopped service stopped.
        if (builder.enabled && JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        // The tag set always holds exactly the one value, even when that value is null.
        Set<String> tags = Collections.singleton(builder.value);
        if (builder.action == ACTION_SET && builder.aliasAction) {
            JPushInterface.setAlias(context, sequence, builder.alias);
        } else if (builder.action == ACTION_DELETE && builder.aliasAction) {
            JPushInterface.deleteAlias(context, sequence);
        } else if (builder.action == ACTION_SET) {
            JPushInterface.setTags(context, sequence, tags);
        } else if (builder.action == ACTION_DELETE) {
            JPushInterface.deleteTags(context, sequence, tags);
        } else {
            // Any action other than 2 or 3, including the Builder's default of 0, only logs a
            // warning and sends nothing.
            Logger.w("push action " + builder.action + " is not supported");
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("tag check", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    private void log(String operation, JPushMessage message) {
        // JPush reports success as error code 0; any other code is logged as an error along with
        // the full message.
        if (message.getErrorCode() == 0) {
            Logger.d("push " + operation + " done: " + message);
        } else {
            Logger.e("push " + operation + " failed: " + message);
        }
    }

    /**
     * Fields start at their defaults: action 0, null alias and value, and aliasAction and enabled
     * false, so a request whose action was never set reaches the warning branch in send.
     */
    public static class Builder {
        private int action;
        private String alias;
        private boolean aliasAction;
        private String value;
        private boolean enabled;

        public Builder setAction(int action) {
            this.action = action;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setAliasAction(boolean aliasAction) {
            this.aliasAction = aliasAction;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
