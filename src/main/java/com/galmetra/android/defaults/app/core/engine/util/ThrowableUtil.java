/*
 * Turns a failed request into AppErrorInfo: HTTP errors keep their status code and a message that
 * starts with that code, such as "500 " followed by the reason phrase, and anything else gets code
 * -1 and the throwable's own message.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

import retrofit2.HttpException;

public class ThrowableUtil {

    public static AppErrorInfo throwableToAppErrorInfo(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return new AppErrorInfo(httpException.code(), httpException.code() + " " + httpException.message());
        }
        return new AppErrorInfo(-1, throwable.getMessage());
    }
}
