/*
 * Retrofit API that asks the server for the latest app version, sending the app code, platform and
 * current version as query parameters.
 */
package com.galmetra.android.defaults.uc.api;

import com.galmetra.android.defaults.app.business.domain.AppVersion;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface UcService {

    @GET("uc/appVersion/latest")
    Observable<AppVersion> getLatestAppVersion(@Query("appCode") String appCode, @Query("platform") String platform, @Query("version") String version);
}
