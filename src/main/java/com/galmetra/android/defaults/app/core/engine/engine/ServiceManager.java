/*
 * Creates Retrofit API proxies from one lazily built client that uses the server_url resource,
 * Gson conversion and RxJava call adaptation.
 */
package com.galmetra.android.defaults.app.core.engine.engine;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {
    private static Retrofit sRetrofit;

    /**
     * Synchronized so concurrent first calls build the client only once; it needs
     * MainApplication.onCreate to have run, and Retrofit rejects a base URL without a trailing
     * slash.
     */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getInstance().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(serviceClass);
    }
}
