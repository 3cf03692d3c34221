package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatPresenter;

/**
 * Sets the fragment's presenter field directly; the field must stay visible from this package.
 */
public final class PageFourInjector {

    public static void inject(PageFourFragment receiver_, ChatPresenter f) {
        receiver_.presenter = f;
    }

}
