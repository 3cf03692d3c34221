package com.quamelor.eda;

import com.quamelor.eda.chat.ChatRepository;

/**
 * Sets MainActivity's repository field directly; the field must stay visible from this package.
 */
public final class MainActivityInjector {

    public static void inject(MainActivity receiver_, ChatRepository f) {
        receiver_.messageRepository = f;
    }

}
