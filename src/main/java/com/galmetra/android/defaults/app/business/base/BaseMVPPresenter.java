/*
 * Pairs a view with a model: attaching builds a fresh model, and detaching cancels the model's
 * subscription and drops the view, which is null afterwards.
 */
package com.galmetra.android.defaults.app.business.base;

public abstract class BaseMVPPresenter<V, M extends BaseMVPModel> {
    protected V mView;
    protected M mModel;

    public void attachView(V view) {
        mView = view;
        mModel = initModel();
    }

    protected abstract M initModel();

    public void detachView() {
        mModel.detachModel();
        mView = null;
    }
}
