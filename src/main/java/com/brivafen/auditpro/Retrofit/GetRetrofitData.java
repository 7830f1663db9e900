package com.brivafen.auditpro.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend calls the app makes: a JSON body posted to a path under the base URL, and a GET of a
 * whole URL such as a report download.
 */
public interface GetRetrofitData {

    @POST
    Call<ResponseBody> getPostBody(@Url String path, @Body RequestBody body);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);
}
