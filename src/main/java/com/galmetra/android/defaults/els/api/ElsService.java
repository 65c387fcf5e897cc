/*
 * Retrofit API for the leader subject list: a GET relative to server_url whose JSON array Gson
 * maps to CourseSubjectInfo items.
 */
package com.galmetra.android.defaults.els.api;

import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

public interface ElsService {

    @GET("els/subject/leaderList")
    Observable<List<CourseSubjectInfo>> getLeaderSubjectList();
}
