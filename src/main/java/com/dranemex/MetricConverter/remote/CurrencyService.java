/*
 * Retrofit endpoint that fetches the latest currency rates as a single-value Rx stream.
 */
package com.dranemex.MetricConverter.remote;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface CurrencyService
{
    @GET("/latest")
    Single<CurrencyConversion> getAllLatest();
}
