/*
 * Shows up to five entries from a message list on one page, the first two as images and the next
 * three as text bubbles, and each entry acts on its own data when tapped. setupViews wires the
 * host activity's menu button and then calls refreshBubbles. refreshBubbles loads the list from
 * the injected presenter and walks it by position, filling the slot whose number matches the
 * entry. A String event on EventBus that contains the refresh marker runs the same refresh again
 * on the main thread. applyTheme recolours the page from a stored dark-theme flag. The presenter
 * must be injected and the views bound before refreshBubbles runs.
 */
package com.quamelor.eda.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quamelor.eda.AppComponent;
import com.quamelor.eda.BaseFragment;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MenuAct;
import com.quamelor.eda.R;
import com.quamelor.eda.chat.PageOnePresenter;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.di.DaggerInjectorComponent;
import com.quamelor.eda.di.FragmentModule;
import com.quamelor.eda.callback.PageDataListener;
import com.quamelor.eda.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageOneFragment extends BaseFragment implements PageDataListener {

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.specialChatContent1)
    TextView specialChatContent1;
    @BindView(R.id.specialChatContent2)
    TextView specialChatContent2;
    @BindView(R.id.specialChatContent3)
    TextView specialChatContent3;
    @BindView(R.id.specialChatView1)
    LinearLayout specialChatView1;
    @BindView(R.id.specialChatView2)
    LinearLayout specialChatView2;
    @BindView(R.id.specialChatView3)
    LinearLayout specialChatView3;
    /**
     * One-based position of the bean being placed during refreshBubbles. Each refresh resets it to
     * 1, and afterwards it is one past the number of beans, e.g. 4 after three beans.
     */
    public int chatIndex;
    /**
     * The list most recently returned by the presenter. Every refresh replaces it.
     */
    private List<HtabChatBean> messages = new ArrayList<>();
    /**
     * Set true at the start of refreshBubbles and false at its end.
     */
    public boolean loading = false;
    /**
     * Copy of messages that the slot loop iterates.
     */
    private List<HtabChatBean> displayedMessages = new ArrayList<>();
    @BindView(R.id.layBg)
    LinearLayout layBg;
    /**
     * Found in the host activity's layout rather than the fragment's, so ButterKnife does not bind
     * it here.
     */
    ImageView menuButton;

    @Inject
    PageOnePresenter presenter;

    /**
     * Glide starts an asynchronous load of the URL into the view and shows the noimage drawable
     * until the image arrives. A null view returns early, and any exception thrown while starting
     * the load is printed rather than passed on.
     */
    private void loadImage(String url, ImageView imgBg) {
        if (null == imgBg) return;
        try {
            Glide.with(getContext()).load(url)
                    .placeholder(R.drawable.noimage)
                    .into(imgBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Slots 1-2 show image bubbles (count 0), slots 3-5 show text bubbles (count 11).
    private void refreshBubbles() {

        // All three text bubbles are hidden first, so a slot that gets no count-11 bean on this
        // refresh stays hidden instead of showing the previous refresh's text.
        specialChatView1.setVisibility(View.INVISIBLE);
        specialChatView2.setVisibility(View.INVISIBLE);
        specialChatView3.setVisibility(View.INVISIBLE);
        loading = true;
        // The old list is cleared before the field is pointed at the presenter's new result.
        if (messages != null) {
            messages.clear();
        }
        // The size is read on the next line, so loadMessages must return a list and never null.
        messages = presenter.loadMessages("180");
        // The slot number advances once per bean, whether or not that bean filled its slot.
        chatIndex = 1;
        if (messages.size() != 0) {
            displayedMessages.clear();
            displayedMessages.addAll(messages);
            // Worked example: beans with counts [0, 11, 11, 11, 11, 0] fill image slot 1. Image
            // slot 2 is skipped because bean two is not count 0. Beans three to five fill text
            // slots 3-5, and bean six falls to default and is ignored.
            for (final HtabChatBean bean : displayedMessages) {
                switch (chatIndex) {
                    case 1:
                        if (bean.getCount() == 0) {
                            if (bean.getUrl().toLowerCase().contains("http://") || bean.getUrl().toLowerCase().contains("https://")
                                    || bean.getUrl().toLowerCase().contains("www.")) {
                                loadImage(bean.getUrl(), imageView1);
                            }
                            // On tap, a non-empty group name is parsed as a URI and opened with
                            // ACTION_VIEW. Otherwise, when the hidden-value flag is set, the tag
                            // and sort key are stored in preferences and the host MainActivity
                            // adds a quick tab. Each listener captures its own final bean, and any
                            // exception, including a failed cast of the context, is printed.
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(bean.getGroupName()));
                                            PageOneFragment.this.startActivity(intent);
                                        } else if (bean.isHiddenValue()) {
                                            PrefsUtil.putValue(context, "H_TAB_FIRST_MSG_CONTENT", bean.getTag());
                                            PrefsUtil.putValue(context, "DISPLAY_IN_H_TAB", bean.getSortKey());
                                            if (bean.getCount() == 11 || bean.getCount() == 0) {
                                                ((MainActivity) getContext()).addQuickTab();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case 2:
                        // Same rules as slot 1, applied to imageView2.
                        if (bean.getCount() == 0) {
                            if (bean.getUrl().toLowerCase().contains("http://") || bean.getUrl().toLowerCase().contains("https://")
                                    || bean.getUrl().toLowerCase().contains("www.")) {
                                loadImage(bean.getUrl(), imageView2);
                            }
                            imageView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(bean.getGroupName()));
                                            PageOneFragment.this.startActivity(intent);
                                        } else if (bean.isHiddenValue()) {
                                            PrefsUtil.putValue(context, "H_TAB_FIRST_MSG_CONTENT", bean.getTag());
                                            PrefsUtil.putValue(context, "DISPLAY_IN_H_TAB", bean.getSortKey());
                                            if (bean.getCount() == 11 || bean.getCount() == 0) {
                                                ((MainActivity) getContext()).addQuickTab();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        // Text slot: the bean's URL field becomes the bubble text, and the bubble
                        // becomes visible only for count 11.
                        if (bean.getCount() == 11) {
                            specialChatContent1.setText(bean.getUrl());
                            specialChatView1.setVisibility(View.VISIBLE);
                            // The listener is attached to the text view, not the bubble container,
                            // and runs the same tap rules as the image slots.
                            specialChatContent1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(bean.getGroupName()));
                                            PageOneFragment.this.startActivity(intent);
                                        } else if (bean.isHiddenValue()) {
                                            PrefsUtil.putValue(context, "H_TAB_FIRST_MSG_CONTENT", bean.getTag());
                                            PrefsUtil.putValue(context, "DISPLAY_IN_H_TAB", bean.getSortKey());
                                            if (bean.getCount() == 11 || bean.getCount() == 0) {
                                                ((MainActivity) getContext()).addQuickTab();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case 4:
                        // Same rules as slot 3, using the second text bubble.
                        if (bean.getCount() == 11) {
                            specialChatContent2.setText(bean.getUrl());
                            specialChatView2.setVisibility(View.VISIBLE);
                            specialChatContent2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(bean.getGroupName()));
                                            PageOneFragment.this.startActivity(intent);
                                        } else if (bean.isHiddenValue()) {
                                            PrefsUtil.putValue(context, "H_TAB_FIRST_MSG_CONTENT", bean.getTag());
                                            PrefsUtil.putValue(context, "DISPLAY_IN_H_TAB", bean.getSortKey());
                                            if (bean.getCount() == 11 || bean.getCount() == 0) {
                                                ((MainActivity) getContext()).addQuickTab();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case 5:
                        // Same rules as slot 3, using the third text bubble.
                        if (bean.getCount() == 11) {
                            specialChatContent3.setText(bean.getUrl());
                            specialChatView3.setVisibility(View.VISIBLE);
                            specialChatContent3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (!TextUtils.isEmpty(bean.getGroupName())) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(bean.getGroupName()));
                                            PageOneFragment.this.startActivity(intent);
                                        } else if (bean.isHiddenValue()) {
                                            PrefsUtil.putValue(context, "H_TAB_FIRST_MSG_CONTENT", bean.getTag());
                                            PrefsUtil.putValue(context, "DISPLAY_IN_H_TAB", bean.getSortKey());
                                            if (bean.getCount() == 11 || bean.getCount() == 0) {
                                                ((MainActivity) getContext()).addQuickTab();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;

                    // Beans past the fifth reach default and are ignored, though they still
                    // advance chatIndex.
                    default:
                        break;
                }
                chatIndex++;
            }
        } else {
            // An empty list leaves no displayed entries and all three text bubbles hidden, as set
            // at the start of this method.
            displayedMessages.clear();
        }
        loading = false;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        int bgColor;
        // The flag defaults to false, so chat_bg_blue is used when the preference was never set.
        if (PrefsUtil.getBoolean(getContext(), "IS_DARK_THEME", false)) {
            bgColor = R.color.chat_bg;
        } else {
            bgColor = R.color.chat_bg_blue;
        }
        layBg.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
        // The bubbles get the same drawable in both themes. Only the page background and the
        // bubble text colour follow the flag.
        specialChatView1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_bubble_noborder_blue));

        specialChatView2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_bubble_noborder_blue));

        specialChatView3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_bubble_noborder_blue));

        specialChatContent1.setTextColor(ContextCompat.getColor(getContext(), bgColor));
        specialChatContent2.setTextColor(ContextCompat.getColor(getContext(), bgColor));
        specialChatContent3.setTextColor(ContextCompat.getColor(getContext(), bgColor));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then fills the @BindView fields through the
        // generated binding.
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        ButterKnife.bind(this, view);
        // The fragment must already be attached to its activity, and the activity's layout must
        // contain menu_list. Otherwise menuButton is unusable when setupViews sets its listener.
        menuButton = getActivity().findViewById(R.id.menu_list);
        return view;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Tapping the activity's menu button opens MenuAct.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(),MenuAct.class);
                startActivity(i);
            }
        });
        // The first fill happens after the base setup and the menu wiring. Later fills come from
        // bus events.
        refreshBubbles();
    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a component for this fragment through FragmentModule and injects the presenter.
        // refreshBubbles depends on this injection having happened.
        DaggerInjectorComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDataLoaded(HtabChatBean message) {

    }

    @Override
    public void onDataError(String message) {

    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @Override
    public void registerBus() {
        super.registerBus();
        // The fragment registers itself after the base class's own registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        // Any exception from unregistering is printed rather than passed on to the caller.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to every posted object, but only a String containing the marker triggers a
     * refresh. MAIN delivery matters because refreshBubbles changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof String && event.toString().contains("@bubbleRefreshMSG$")) {
            refreshBubbles();
        }
    }

}
