/*
 * Sends one form POST outside Retrofit. The params become form fields, the URL is cleaned of
 * doubled slashes, and the call runs on OkHttp's threads. Each path, including a URL that cannot
 * be parsed, ends with one main.post to the listener: onSucceed with the body text or onFailed
 * with a reason.
 */
package com.zalvatix.common.network

import android.content.Context
import android.os.Handler
import android.os.Looper

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

/**
 * Posts form fields to a full URL and hands the raw reply body to the listener on the main thread.
 */
object HttpRequest {

    private val main = Handler(Looper.getMainLooper())

    fun BeginPost(
        context: Context,
        url: String,
        params: Map<String, *>,
        iReceivedListener: IReceivedListener<String>
    ) {
        val form = FormBody.Builder()
        for ((key, value) in params) {
            // Null values are left out instead of being sent as "null". Other values use
            // toString(), so 3 is sent as "3".
            if (value != null) form.add(key, value.toString())
        }
        val request = try {
            // Callers join the host and a path that may start with '/', giving "//" in the path.
            Request.Builder()
                .url(url.replace(Regex("(?<!:)/{2,}"), "/"))
                .post(form.build())
                .build()
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url throws for a URL OkHttp cannot parse. That case is reported as a
            // failure instead of being thrown at the caller.
            deliverFailure(iReceivedListener, e.message)
            return
        }
        client(context).newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliverFailure(iReceivedListener, e.message ?: e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, so the connection is released even when
                // reading the body fails.
                response.use {
                    try {
                        // The body is read on the OkHttp thread before posting, because string()
                        // does I/O.
                        val text = it.body()?.string() ?: ""
                        if (it.isSuccessful) {
                            main.post { iReceivedListener.onSucceed(text) }
                        } else {
                            // A non-2xx status reports the HTTP reason phrase, which may be empty.
                            deliverFailure(iReceivedListener, it.message())
                        }
                    } catch (e: IOException) {
                        deliverFailure(iReceivedListener, e.message ?: e.toString())
                    }
                }
            }
        })
    }

    /**
     * Reuses the shared client once HttpClient.init() has run, building it if needed. Before that,
     * each call builds a new client with only the token interceptor.
     */
    private fun client(context: Context): OkHttpClient =
        HttpClient.getInstance()?.okHttpClient
            ?: OkHttpClient.Builder().addInterceptor(HttpInterceptor(context)).build()

    private fun deliverFailure(listener: IReceivedListener<String>, reason: String?) {
        main.post { listener.onFailed(reason ?: "") }
    }
}
