/*
 * Reads the token from AccountUtil again for each request at send time, so login and logout apply
 * to the next call without rebuilding the client.
 */
package com.zalvatix.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvatix.common.utils.AccountUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token (header "token") to every request while a user is logged in.
 */
public class HttpInterceptor implements Interceptor {

    private static final String HEADER_TOKEN = "token";

    private final Context context;

    public HttpInterceptor(Context context) {
        // Keeps the application context when there is one, so an interceptor that lives as long as
        // the client holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = AccountUtil.INSTANCE.getToken(context);
        // A request that already carries a token header keeps its own value. An empty or null
        // token adds nothing.
        if (!TextUtils.isEmpty(token) && request.header(HEADER_TOKEN) == null) {
            request = request.newBuilder().header(HEADER_TOKEN, token).build();
        }
        return chain.proceed(request);
    }
}
