/*
 * Working replacement for the RxErrorHandler library (not served by Maven Central): the app's
 * callback for errors of its Rx chains.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
