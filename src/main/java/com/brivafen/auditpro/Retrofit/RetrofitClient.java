package com.brivafen.auditpro.Retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit instance for the audit backend. BASE_URL is the single setting that names
 * the backend; it points at the backend stand-in in stubs/ on this machine.
 */
public class RetrofitClient {

    public static final String BASE_URL = "http://127.0.0.1:8089/api/";
    public static final String report_url = BASE_URL + "audit-report/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance(Context context) {
        if (retrofit == null) {
            // Callbacks run on the main thread, where the fragments touch their views.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
