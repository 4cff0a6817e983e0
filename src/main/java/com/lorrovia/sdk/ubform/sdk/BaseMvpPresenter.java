package com.lorrovia.sdk.ubform.sdk;

/**
 * Base of the SDK's MVP presenters: bound to a view while it is attached, and filling it.
 *
 * @param <V> the view the presenter drives
 */
public interface BaseMvpPresenter<V> {

    void attachView(V view);

    void detachView();

    /**
     * Fills the attached view from the presenter's model.
     */
    void populateView();
}
