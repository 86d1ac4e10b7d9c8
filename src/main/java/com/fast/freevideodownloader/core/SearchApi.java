package com.fast.freevideodownloader.core;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both search methods post a JSON body to the same "search" path.
 * The other calls post the JSON body {"q": page address} to their own paths.
 */
public interface SearchApi {


    @Headers("Content-Type: application/json")
    @POST("search")
    Call<ResponseBody> search(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("search")
    Call<ResponseBody> searchSecondary(@Body RequestBody body);

    /**
     * Information on the video of a page.
     */
    @Headers("Content-Type: application/json")
    @POST("info")
    Call<ResponseBody> getVideoInfo(@Body RequestBody body);

    /**
     * The page's title and its downloadable formats, read as a DownloadQualityResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("formats")
    Call<ResponseBody> getDownloadQualities(@Body RequestBody body);

    /**
     * Whether the page has a video to download: an object without "error" when it has.
     */
    @Headers("Content-Type: application/json")
    @POST("check")
    Call<ResponseBody> checkVideo(@Body RequestBody body);


}
