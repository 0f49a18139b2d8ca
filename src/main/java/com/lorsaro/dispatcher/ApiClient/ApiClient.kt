/*
 * Builds one shared Retrofit instance on the first getClient call and reuses it afterwards. The
 * instance runs on an OkHttp client with 30-second connect, read and write timeouts and the
 * NetworkLogger interceptor; debug builds also get full body logging. Calls return RxJava 2 types,
 * and createService turns a declared interface such as ApiInterface into a working proxy.
 */
package com.lorsaro.dispatcher.ApiClient

import com.lorsaro.dispatcher.BuildConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {
    private var retrofit: Retrofit? = null
    var gson: Gson? = GsonBuilder().setLenient().create()
    private val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(NetworkLogger())
            .apply {
                // Body logging is added only when the build type string is exactly debug; every
                // other build keeps just NetworkLogger.
                if (BuildConfig.BUILD_TYPE.contentEquals("debug")) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.apply {
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    }
                    this.addInterceptor(loggingInterceptor)
                }
            }.build()

    fun getClient(): Retrofit? {
        /*  Rest client.*/
        if (retrofit == null) {
            // Scalars is registered before Gson, so endpoints typed Observable<String> get the raw
            // body text and typed models fall through to the lenient Gson.
            retrofit = Retrofit.Builder()
                    // the system property dispatcher.baseUrl points it at another server (the stand-in in stubs/)
                    .baseUrl(System.getProperty("dispatcher.baseUrl", "https://apps.dispatch-host.example/api/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
        }
        return retrofit

    }

    fun <S> createService(serviceClass: Class<S>): S {
        // The non-null assertion holds because getClient assigns retrofit before returning it.
        return getClient()!!.create(serviceClass)
    }
}
