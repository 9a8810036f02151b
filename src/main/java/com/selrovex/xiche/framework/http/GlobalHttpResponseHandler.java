package com.selrovex.xiche.framework.http;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * App hook that sees each request before it is sent and may return a changed one.
 */
public interface GlobalHttpResponseHandler {
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
