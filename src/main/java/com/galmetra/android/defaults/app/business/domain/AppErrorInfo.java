/*
 * Carries a numeric error code and a display message built by ThrowableUtil; only the message is
 * read back.
 */
package com.galmetra.android.defaults.app.business.domain;

public class AppErrorInfo {
    private int code;
    private String errorMsg;

    public AppErrorInfo(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
