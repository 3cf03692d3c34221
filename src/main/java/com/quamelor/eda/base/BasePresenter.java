package com.quamelor.eda.base;

/**
 * Base of the presenters: holds the view (the page or activity callback) they report to.
 */
public class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
