package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatMessageRepository;

/**
 * Sets the fragment's repository field directly; the field must stay visible from this package.
 */
public final class PageFiveInjector {

    public static void inject(PageFiveFragment receiver_, ChatMessageRepository f) {
        receiver_.messageRepository = f;
    }

}
