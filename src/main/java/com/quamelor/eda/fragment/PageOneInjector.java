package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatPresenter2;

/**
 * Assigns a ChatPresenter2 to a field named messageRepository; the field type must accept it.
 */
public final class PageOneInjector {

    public static void inject(PageOneFragment receiver_, ChatPresenter2 f) {
        receiver_.messageRepository = f;
    }

}
