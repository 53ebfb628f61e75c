/*
 * Retrofit interface for one multipart upload, returning an RxJava Flowable of YaoQingBean.
 */
package com.pelnemex.model.api;

import com.pelnemex.model.bean.YaoQingBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DataServiceApi {
    String DATASERVICE_URL = "https://203.0.113.10";

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path in that base.
     */
    @POST("/interface/dataservice/saveFile")
    Flowable<YaoQingBean> saveFile(
            @Body MultipartBody body
    );

}
