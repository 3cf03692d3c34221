package com.quamelor.eda.di2;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.chat.ChatMessageRepository;
import com.quamelor.eda.chat.ChatMessenger;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.chat.ChatPresenter2;
import com.quamelor.eda.chat.ChatPresenter3;
import com.quamelor.eda.chat.ChatRepository;
import com.quamelor.eda.util.ChatListener;

import dagger.Module;
import dagger.Provides;

/**
 * Each instance is built for one host, so only the field set by the chosen constructor is
 * non-null. Every other getter returns null.
 */
@Module
public class FragmentModule {
    private MainActivity activity;
    private PageOneFragment pageOneFragment;
    private PageTwoFragment pageTwoFragment;
    private PageThreeFragment pageThreeFragment;
    private PageFourFragment pageFourFragment;
    private PageFiveFragment pageFiveFragment;

    /**
     * Only the getMainActivity getter returns non-null for a module built this way. Its page
     * fragment getters return null.
     */
    public FragmentModule(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only PageOneFragment is set here. Asking this module for MainActivity or another page fails
     * the non-null check in the factories.
     */
    public FragmentModule(PageOneFragment PageOneFragment) {
        this.pageOneFragment = PageOneFragment;
    }

    public FragmentModule(PageTwoFragment PageTwoFragment) {
        this.pageTwoFragment = PageTwoFragment;
    }
    public FragmentModule(PageThreeFragment PageThreeFragment) {
        this.pageThreeFragment = PageThreeFragment;
    }

    public FragmentModule(PageFourFragment PageFourFragment) {
        this.pageFourFragment = PageFourFragment;
    }

    public FragmentModule(PageFiveFragment PageFiveFragment) {
        this.pageFiveFragment = PageFiveFragment;
    }


    /**
     * May return null when the module was built for a different host. The factory then throws
     * rather than passing null on.
     */
    @Provides
    PageOneFragment getPageOneFragment() {
        return pageOneFragment;
    }

    @Provides
    PageTwoFragment getPageTwoFragment() {
        return pageTwoFragment;

    }

    @Provides
    PageThreeFragment getPageThreeFragment() {
        return pageThreeFragment;

    }

    @Provides
    PageFourFragment getPageFourFragment() {
        return pageFourFragment;

    }

    @Provides
    PageFiveFragment getPageFiveFragment() {
        return pageFiveFragment;

    }


    /**
     * Returns null unless the MainActivity constructor was used. The main presenter depends on
     * this, so it only resolves for that module.
     */
    @Provides
    MainActivity getMainActivity() {
        return activity;
    }

    /**
     * Despite the name, this builds a ChatRepository. It is the only provider that takes both
     * AudioDao and ChatHistoryDao.
     */
    @Provides
    ChatRepository createMainPresenter(
            MainActivity activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            AudioDao audioDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatRepository(activity, chatListener, chatHistoryDao, audioDao, locationDao, profileDao);
    }

    /**
     * Page one gets ChatPresenter2, built with AudioDao and without ChatHistoryDao, unlike the
     * other pages.
     */
    @Provides
    ChatPresenter2 createPageOnePresenter(
            PageOneFragment activity,
            ChatListener chatListener,
            AudioDao audioDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatPresenter2(activity, chatListener, audioDao, locationDao, profileDao);
    }

    /**
     * Page two maps to ChatPresenter3, so the page number and the class suffix do not line up.
     */
    @Provides
    ChatPresenter3 createPageTwoPresenter(
            PageTwoFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatPresenter3(activity, chatListener, chatHistoryDao, locationDao, profileDao);
    }

    /**
     * Page three is served by ChatMessenger, built from the same DAOs as pages two, four and five.
     */
    @Provides
    ChatMessenger createPageThreePresenter(
            PageThreeFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatMessenger(activity, chatListener, chatHistoryDao, locationDao, profileDao);
    }

    /**
     * Page four maps to ChatPresenter, the class without a numeric suffix.
     */
    @Provides
    ChatPresenter createPageFourPresenter(
            PageFourFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatPresenter(activity, chatListener, chatHistoryDao, locationDao, profileDao);
    }

    /**
     * Page five maps to ChatMessageRepository. No scope is declared, so each request builds a new
     * instance.
     */
    @Provides
    ChatMessageRepository createPageFivePresenter(
            PageFiveFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            LocationDao locationDao,
            ProfileDao profileDao
    ) {
        return new ChatMessageRepository(activity, chatListener, chatHistoryDao, locationDao, profileDao);
    }


}
