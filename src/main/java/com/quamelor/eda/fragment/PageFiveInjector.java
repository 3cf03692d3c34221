package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.PageFivePresenter;

/**
 * Sets the fragment's messagePresenter field directly; the field must stay visible from this package.
 */
public final class PageFiveInjector {

    public static void inject(PageFiveFragment page, PageFivePresenter presenter) {
        page.messagePresenter = presenter;
    }

}
