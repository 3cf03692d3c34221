package com.quamelor.eda.fragment;

import com.quamelor.eda.ActivityEvent;
import com.quamelor.eda.chat.ChatMessageRepository;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di2.FragmentModule;
import com.quamelor.eda.util.PrefKeys;

import javax.inject.Inject;

/**
 * Chat page of tab "640" (index 5): PageFourFragment's page on this tab's code and keys, with
 * ChatMessageRepository injected as its presenter.
 */
public class PageFiveFragment extends PageFourFragment {

    @Inject
    ChatMessageRepository messageRepository;

    public PageFiveFragment() {
        tabCode = "640";
        tabIndex = 5;
        threadKey = PrefKeys.THREAD_ID_TAB_5;
        sessionKey = "session_five";
    }

    @Override
    protected void injectComponent(ActivityEvent paramActivityEvent) {
        DaggerInjectorComponent.builder().activityEvent(paramActivityEvent).fragmentModule(new FragmentModule(this)).build().inject(this);
        presenter = messageRepository;
    }
}
