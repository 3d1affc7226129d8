package com.soldelin.kama.net;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldelin.kama.BuildConfig;
import com.soldelin.kama.MyApplication;
import com.soldelin.kama.utils.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the APIService. Every request carries the stored token in the "token" header.
 */
public class RetrofitClient {

    /**
     * BuildConfig.SERVER_URL, unless the system property kama.server names another base URL.
     */
    public static final String SERVER_URL = System.getProperty("kama.server", BuildConfig.SERVER_URL);

    private static RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        api = getApi(15, null);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }

    /**
     * A client with its own timeout in seconds. contentType, when given, is sent as the
     * Content-Type header; a body that has its own type, such as multipart, keeps that one.
     */
    public APIService getApi(int timeout, String contentType) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = SpUtils.getString("token");
                    if (token != null) {
                        request.header("token", token);
                    }
                    if (contentType != null) {
                        request.header("Content-Type", contentType);
                    }
                    okhttp3.Response response = chain.proceed(request.build());
                    if (token != null) {
                        sessionLost(response);
                    }
                    return response;
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * A 401 for a request that carried a token means the session ended on the server: the user is
     * told so and sent back to the login screen.
     */
    private static void sessionLost(okhttp3.Response response) {
        try {
            JsonObject body = new JsonParser().parse(response.peekBody(1 << 16).string()).getAsJsonObject();
            if (body.has("code") && body.get("code").getAsInt() == 401) {
                Intent intent = new Intent(MyApplication.getAppContext(), DialogActivity.class);
                intent.putExtra("message", body.get("msg").getAsString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
            }
        } catch (Exception e) {
            // Not an envelope: nothing to tell.
        }
    }
}
