package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.PageOnePresenter;

/**
 * Assigns a PageOnePresenter to a field named presenter; the field type must accept it.
 */
public final class PageOneInjector {

    public static void inject(PageOneFragment page, PageOnePresenter presenter) {
        page.presenter = presenter;
    }

}
