/*
 * Serves as an RxJava error consumer: it prints the stack trace, then passes the error to the
 * handler factory that was taken from the RxErrorHandler once, at construction.
 */
package com.selrovex.xiche.framework.base;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

public class RxErrorHandleSubscriberFix<T> implements Consumer<Throwable> {
    private ErrorHandlerFactory mHandlerFactory;

    public RxErrorHandleSubscriberFix(RxErrorHandler rxErrorHandler){
        mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void accept(@NonNull Throwable e) throws Exception {
        e.printStackTrace();
        mHandlerFactory.handleError(e);
    }
}
