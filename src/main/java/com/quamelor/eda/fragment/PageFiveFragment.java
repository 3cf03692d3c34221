package com.quamelor.eda.fragment;

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.chat.PageFivePresenter;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.util.PrefKeys;

import javax.inject.Inject;

/**
 * Chat page of tab "640" (index 5): PageFourFragment's page on this tab's code and keys, with
 * PageFivePresenter injected as its presenter.
 */
public class PageFiveFragment extends PageFourFragment {

    @Inject
    PageFivePresenter messagePresenter;

    /**
     * Tab settings live in the no-argument constructor. Android also calls it when it recreates
     * the fragment, so these need no arguments bundle.
     */
    public PageFiveFragment() {
        tabCode = "640";
        tabIndex = 5;
        threadKey = PrefKeys.THREAD_ID_TAB_5;
        sessionKey = "session_five";
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerInjectorComponent.builder().appComponent(appComponent).fragmentModule(new FragmentModule(this)).build().inject(this);
        // Must follow inject, which is what fills messagePresenter.
        presenter = messagePresenter;
    }
}
