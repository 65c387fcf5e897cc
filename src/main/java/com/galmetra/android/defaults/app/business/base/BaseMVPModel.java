/*
 * Holds one request subscription and cancels it on detach if it is still active; null means there
 * is nothing to cancel.
 */
package com.galmetra.android.defaults.app.business.base;

import rx.Subscription;

public class BaseMVPModel {
    protected Subscription mSubscription;

    protected void detachModel() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
