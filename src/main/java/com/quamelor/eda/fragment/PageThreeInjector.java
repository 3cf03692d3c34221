package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatMessenger;

/**
 * Sets the fragment's messagePresenter field; the field must stay visible from this package.
 */
public final class PageThreeInjector {

    public static void inject(PageThreeFragment receiver_, ChatMessenger f) {
        receiver_.messagePresenter = f;
    }

}
