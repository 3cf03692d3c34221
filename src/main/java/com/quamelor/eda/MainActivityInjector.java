package com.quamelor.eda;

import com.quamelor.eda.chat.MainPresenter;

/**
 * Sets MainActivity's presenter field directly; the field must stay visible from this package.
 */
public final class MainActivityInjector {

    public static void inject(MainActivity activity, MainPresenter presenter) {
        activity.presenter = presenter;
    }

}
