package com.zalsatro.provider.data.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the backend. The server's address is the setting "api.base.url"
 * (a system property), else the string resource base_url.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static ApiInterface getAPIClient() {
        return getRetrofit().create(ApiInterface.class);
    }

    /**
     * The push relay, which lives on the same server.
     */
    public static Retrofit getFcmRetrofit() {
        return getRetrofit();
    }

    private static synchronized Retrofit getRetrofit() {
        Context context = MvpApplication.getInstance();
        String baseUrl = System.getProperty("api.base.url", context.getString(R.string.base_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getHttpClient(context))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    /**
     * Sends the token of the last sign-in: node_token after the phone code, access_token (already
     * "type token") after a Google or Facebook sign-in.
     */
    private static OkHttpClient getHttpClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .addHeader("X-Requested-With", "XMLHttpRequest");
                    String nodeToken = SharedHelper.getKey(context, "node_token");
                    String accessToken = SharedHelper.getKey(context, "access_token");
                    if (nodeToken != null && !nodeToken.isEmpty())
                        request.addHeader("Authorization", "Bearer " + nodeToken);
                    else if (accessToken != null && !accessToken.isEmpty())
                        request.addHeader("Authorization", accessToken);
                    return chain.proceed(request.build());
                })
                .build();
    }
}
