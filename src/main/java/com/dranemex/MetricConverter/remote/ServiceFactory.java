/*
 * Builds a Retrofit implementation of CurrencyService with the base URL taken from a string
 * resource, a new OkHttpClient, an RxJava 2 call adapter so calls return reactive types, and Gson
 * for bodies. Each call creates a new client and Retrofit instance.
 */
package com.dranemex.MetricConverter.remote;

import android.content.Context;

import com.dranemex.MetricConverter.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * The base URL is the currency_service_url string resource.
     */
    public static CurrencyService createCurrencyService(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(context.getString(R.string.currency_service_url))
            .client(new OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit.create(CurrencyService.class);
    }
}
