package com.quamelor.eda.fragment;

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.chat.PageThreePresenter;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.util.PrefKeys;

import javax.inject.Inject;

/**
 * Chat page of tab "420" (index 3): PageFourFragment's page on this tab's code and keys, with
 * PageThreePresenter injected as its presenter. MainActivity calls its voice and back entries
 * startSpeechInput and handleBack.
 */
public class PageThreeFragment extends PageFourFragment {

    @Inject
    PageThreePresenter messagePresenter;

    public PageThreeFragment() {
        tabCode = "420";
        tabIndex = 3;
        threadKey = PrefKeys.THREAD_ID_TAB_3;
        sessionKey = "session_three";
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerInjectorComponent.builder().appComponent(appComponent).fragmentModule(new FragmentModule(this)).build().inject(this);
        // Order matters here: messagePresenter is set by inject on the line above.
        presenter = messagePresenter;
    }

    /**
     * Public entry point for callers outside the fragment. It adds nothing over handleVoiceInput.
     */
    public void startSpeechInput(ChatBean chatBean) {
        handleVoiceInput(chatBean);
    }

    /**
     * Returns the result of handleBackPressed unchanged.
     */
    public boolean handleBack() {
        return handleBackPressed();
    }
}
