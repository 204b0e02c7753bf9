/*
 * Declares three Retrofit calls for video conferencing: fetching interviewer info, reading the
 * index of a named conference queue, and adding to that queue. Each sends the hardware-id header
 * and emits the undecoded response body.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface VideoConferenceService {

    @GET("omni/get/interviewer-info")
    Observable<ResponseBody> getInterviewerInfo(@Header("X-Incode-Hardware-Id") String hardwareId);

    @GET("omni/queue/conference/index")
    Observable<ResponseBody> getQueueIndex(@Header("X-Incode-Hardware-Id") String hardwareId,
                                    @Query("queueName") String queueName);

    /**
     * A PUT carrying both a queueName query and a body; a null queueName drops the query
     * parameter.
     */
    @PUT("omni/queue/conference/add")
    Observable<ResponseBody> addToQueue(@Header("X-Incode-Hardware-Id") String hardwareId,
                                 @Query("queueName") String queueName,
                                 @Body RequestBody body);

}
