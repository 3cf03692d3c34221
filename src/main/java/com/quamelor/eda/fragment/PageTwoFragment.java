package com.quamelor.eda.fragment;

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.util.PrefKeys;

/**
 * Chat page of tab "300" (index 2): PageFourFragment's page on this tab's code and keys, with
 * PageTwoPresenter injected as its presenter.
 */
public class PageTwoFragment extends PageFourFragment {

    public PageTwoFragment() {
        tabCode = "300";
        tabIndex = 2;
        threadKey = PrefKeys.THREAD_ID_TAB_2;
        sessionKey = "session_two";
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Only injection runs here. Unlike the sibling pages, nothing is copied into presenter
        // afterwards, and this class declares no @Inject field.
        DaggerInjectorComponent.builder().appComponent(appComponent).fragmentModule(new FragmentModule(this)).build().inject(this);
    }
}
