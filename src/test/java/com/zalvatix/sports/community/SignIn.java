/*
 * Signs users in and talks to the test server directly over HTTP, apart from the app's network
 * code. as() runs the SMS login steps, taking the issued code from Backend rather than from a
 * message. It then stores the token and the user info through SPUtil, keyed by the class simple
 * names, so the app sees a logged-in user. token() returns the stored token through AccountUtil.
 * post() is the shared form POST behind these calls and returns the parsed JSON body.
 */
package com.zalvatix.sports.community;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.Backend;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Logs a phone in on the stand-in (sendsms + smslogin + user/getInfo) and stores token and user as the login screen does. */
final class SignIn {
    /**
     * Seeded from the clock so that numbers differ between runs, and incremented per call so they
     * differ within a run.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));

    private SignIn() {}

    /** A phone the stand-in has no user for yet: its first login makes a new, non-expert user. */
    static String freshPhone() {
        // For example, a clock remainder of 123 and a counter of 4567 give 1234567, formatted as
        // 16601234567. The value is at most 9999999, so it always fits the seven digits.
        return String.format("1660%07d", (System.currentTimeMillis() % 1000) * 10000 + NEXT.incrementAndGet() % 10000);
    }

    static UserInfoBean as(Context app, String phone) {
        post("api/v1/sendsms", null, "mobile=" + phone);
        String code = Backend.server().smsCode(phone);
        JsonObject login = post("api/v1/smslogin", null, "phone=" + phone + "&code=" + code);
        String token = login.getAsJsonObject("data").get("access_token").getAsString();
        JsonObject info = post("api/v1/user/getInfo", token, "");
        UserInfoBean user = new Gson().fromJson(info.get("data"), UserInfoBean.class);
        // Stored only after the login and getInfo calls have both succeeded.
        SPUtil.INSTANCE.putValue(app, TokenModel.class.getSimpleName(), new TokenModel(token));
        SPUtil.INSTANCE.putValue(app, UserInfoBean.class.getSimpleName(), user);
        return user;
    }

    /** Logs in as SignIn.as does and answers the token. */
    static String token(Context app, String phone) {
        as(app, phone);
        return com.zalvatix.common.utils.AccountUtil.INSTANCE.getToken(app);
    }

    /**
     * Sends FORM as given, so callers must encode the values themselves, which enc does. The token
     * header is added only when a token is passed. An I/O failure, including an error status
     * raised by getInputStream, fails the test with the path.
     */
    static JsonObject post(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return new Gson().fromJson(buf.toString(StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
