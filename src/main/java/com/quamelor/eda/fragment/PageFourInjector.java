/*
 * Writes the presenter straight into PageFourFragment's package-visible presenter field.
 */
package com.quamelor.eda.fragment;

import com.quamelor.eda.chat.ChatPresenter;

public final class PageFourInjector {

    public static void inject(PageFourFragment page, ChatPresenter presenter) {
        page.presenter = presenter;
    }

}
