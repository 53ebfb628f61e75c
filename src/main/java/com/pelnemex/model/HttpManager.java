/*
 * Holds one TestApi client built with RxJava2 call adaptation and Gson conversion, shared by all
 * callers through a synchronized getter.
 */
package com.pelnemex.model;

import com.pelnemex.constants.Constant;
import com.pelnemex.model.api.TestApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static TestApi testApi;
    private static String baseUrl;

    /**The api for Constant.BASE_URL, made again when that setting changes*/
    public static synchronized TestApi getTestApi() {
        // Compares against the URL of the last build, so a change to Constant.BASE_URL triggers a
        // rebuild on the next call.
        if (testApi == null || !Constant.BASE_URL.equals(baseUrl)) {
            baseUrl = Constant.BASE_URL;
            testApi = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TestApi.class);
        }
        return testApi;
    }
}
