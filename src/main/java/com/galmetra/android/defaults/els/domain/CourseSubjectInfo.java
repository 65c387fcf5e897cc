/*
 * One subject from the leader list, filled by Gson from fields with the same names and read only
 * through getters.
 */
package com.galmetra.android.defaults.els.domain;

public class CourseSubjectInfo {
    private String subjectId;
    private String subjectName;
    private String coverImgSmallUrl;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getCoverImgSmallUrl() {
        return coverImgSmallUrl;
    }
}
