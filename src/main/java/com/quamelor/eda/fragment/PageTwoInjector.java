/*
 * Writes the presenter straight into PageTwoFragment's package-visible presenter field; null is
 * stored as given.
 */
package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.PageTwoPresenter;

public final class PageTwoInjector {

    public static void inject(PageTwoFragment page, PageTwoPresenter presenter) {
        page.presenter = presenter;
    }

}
