package com.quamelor.eda.fragment;

import com.quamelor.eda.ActivityEvent;
import com.quamelor.eda.chat.ChatMessenger;
import com.quamelor.eda.database.greandao.ChatBean;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di2.FragmentModule;
import com.quamelor.eda.util.PrefKeys;

import javax.inject.Inject;

/**
 * Chat page of tab "420" (index 3): PageFourFragment's page on this tab's code and keys, with
 * ChatMessenger injected as its presenter. MainActivity calls its voice and back entries
 * startSpeechInput and handleBack.
 */
public class PageThreeFragment extends PageFourFragment {

    @Inject
    ChatMessenger messagePresenter;

    public PageThreeFragment() {
        tabCode = "420";
        tabIndex = 3;
        threadKey = PrefKeys.THREAD_ID_TAB_3;
        sessionKey = "session_three";
    }

    @Override
    protected void injectComponent(ActivityEvent paramActivityEvent) {
        DaggerInjectorComponent.builder().activityEvent(paramActivityEvent).fragmentModule(new FragmentModule(this)).build().inject(this);
        presenter = messagePresenter;
    }

    public void startSpeechInput(ChatBean chatBean) {
        handleVoiceInput(chatBean);
    }

    public boolean handleBack() {
        return handleBackPressed();
    }
}
