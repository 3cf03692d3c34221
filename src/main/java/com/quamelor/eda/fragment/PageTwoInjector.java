package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatPresenter3;

/**
 * Sets the fragment's presenter field directly; the field must stay visible from this package.
 */
public final class PageTwoInjector {

    public static void inject(PageTwoFragment receiver_, ChatPresenter3 f) {
        receiver_.presenter = f;
    }

}
