/*
 * Assigns the given PageThreePresenter to the fragment's package-visible messagePresenter field
 * without checks.
 */
package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.PageThreePresenter;

public final class PageThreeInjector {

    public static void inject(PageThreeFragment page, PageThreePresenter presenter) {
        page.messagePresenter = presenter;
    }

}
