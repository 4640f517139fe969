/*
 * Keeps one shared OkHttp client and one Retrofit instance built on it, both made from three
 * settings held in plain fields. init() creates the instance once under a class lock, and
 * getInstance() returns null until then. initialize() reads hostUrl, openLOG and interceptor at
 * the moment it runs, so a setter called later only counts after the next initialize().
 * getOkHttpClient() and createService() run initialize() themselves when nothing has been built
 * yet. HttpRequest reuses the same OkHttp client for its form posts.
 */
package com.zalvatix.common.network;

import android.os.Handler;
import android.os.Looper;

import com.zalvatix.common.log.DLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one OkHttp/Retrofit client of the app. App sets hostUrl, openLOG and interceptor after
 * init() and then calls initialize(); services are created from it afterwards.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    /**
     * Applied separately to the connect, read and write phases, so one call can take longer than
     * 20 s in total.
     */
    private static final long TIMEOUT_SECONDS = 20;

    /**
     * volatile, so the unlocked first null check in init() sees a fully built object.
     */
    private static volatile HttpClient instance;

    private String hostUrl;
    private boolean openLOG;
    private Interceptor interceptor;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * Created on the main looper when the class loads; initialize() posts every Retrofit callback
     * through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static void init() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public boolean getOpenLOG() {
        return openLOG;
    }

    public void setOpenLOG(boolean openLOG) {
        this.openLOG = openLOG;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Builds the clients from the current settings. Services created before a later call keep the
     * old client.
     */
    public void initialize() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        // Added after the app interceptor, so it runs inside it: it logs the request as that
        // interceptor changed it, and its timing leaves out that interceptor's own work.
        if (openLOG) {
            builder.addInterceptor(new LogInterceptor());
        }
        okHttpClient = builder.build();

        // Retrofit needs a base URL ending in '/'; the services use absolute paths anyway.
        String base = hostUrl == null ? "" : hostUrl;
        // A null hostUrl becomes "/". Retrofit's baseUrl rejects anything that is not a full http
        // or https URL, so initialize() throws until a host is set.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(command -> MAIN.post(command))
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        // Builds on first use with whatever settings are stored at that moment.
        if (okHttpClient == null) {
            initialize();
        }
        return okHttpClient;
    }

    public <T> T createService(Class<T> service) {
        if (retrofit == null) {
            initialize();
        }
        return retrofit.create(service);
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            // Measured around proceed, so the time covers the network exchange but not the reading
            // of the body, which happens later.
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            DLog.INSTANCE.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
            return response;
        }
    }
}
