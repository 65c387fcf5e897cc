/*
 * Latest-version record filled by Gson from the version check response; fields absent from the
 * JSON stay null, or false for forceUpgrade.
 */
package com.galmetra.android.defaults.app.business.domain;

public class AppVersion {
    private String version;
    private boolean forceUpgrade;
    private String releaseNotes;
    private String url;

    public String getVersion() {
        return version;
    }

    public boolean getForceUpgrade() {
        return forceUpgrade;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getUrl() {
        return url;
    }
}
