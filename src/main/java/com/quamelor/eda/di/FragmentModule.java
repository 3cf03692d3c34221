/*
 * Supplies the object graph for one screen at a time: each constructor stores a single host,
 * either the MainActivity or one of five page fragments, and leaves the other five host fields
 * null. The host getters return that stored object. Each presenter method takes the matching host
 * together with a ChatListener and DAOs and builds a fresh presenter from them. The factories in
 * this package call these methods and reject a null result, so a module made for one host can only
 * satisfy requests for that host and its presenter.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.chat.PageFivePresenter;
import com.quamelor.eda.chat.PageThreePresenter;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.chat.PageOnePresenter;
import com.quamelor.eda.chat.PageTwoPresenter;
import com.quamelor.eda.chat.MainPresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    /**
     * Set only by the MainActivity constructor, so it is null in a module made from any fragment.
     */
    private MainActivity activity;
    /**
     * Each page field is set by its own constructor alone, so at most one of the six host fields
     * is non-null in any instance.
     */
    private PageOneFragment pageOneFragment;
    private PageTwoFragment pageTwoFragment;
    private PageThreeFragment pageThreeFragment;
    private PageFourFragment pageFourFragment;
    private PageFiveFragment pageFiveFragment;

    /**
     * A module built from the activity lets only getMainActivity and createMainPresenter succeed
     * through the factories; a request for any page fragment then fails the factory's null check.
     */
    public FragmentModule(MainActivity activity) {
        this.activity = activity;
    }

    public FragmentModule(PageOneFragment pageOneFragment) {
        this.pageOneFragment = pageOneFragment;
    }

    public FragmentModule(PageTwoFragment pageTwoFragment) {
        this.pageTwoFragment = pageTwoFragment;
    }
    public FragmentModule(PageThreeFragment pageThreeFragment) {
        this.pageThreeFragment = pageThreeFragment;
    }

    public FragmentModule(PageFourFragment pageFourFragment) {
        this.pageFourFragment = pageFourFragment;
    }

    public FragmentModule(PageFiveFragment pageFiveFragment) {
        this.pageFiveFragment = pageFiveFragment;
    }


    /**
     * Returns the field as stored, null included. The null check lives in PageOneFragmentFactory,
     * which throws NullPointerException when this module was built from another host.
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
     * Follows the page getters: the value is null unless the MainActivity constructor was used.
     */
    @Provides
    MainActivity getMainActivity() {
        return activity;
    }

    /**
     * Despite the name, this builds a MainPresenter. It is the only provider that takes both
     * TileDao and ChatHistoryDao.
     */
    @Provides
    MainPresenter createMainPresenter(
            MainActivity activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            TileDao tileDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        // Arguments pass straight through in the order received, and nothing is cached, so every
        // request yields a new presenter holding the listener and DAO instances passed in.
        return new MainPresenter(activity, chatListener, chatHistoryDao, tileDao, recentDao, triggerDao);
    }

    /**
     * Page one gets PageOnePresenter, built with TileDao and without ChatHistoryDao, unlike the
     * other pages.
     */
    @Provides
    PageOnePresenter createPageOnePresenter(
            PageOneFragment activity,
            ChatListener chatListener,
            TileDao tileDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        // The parameter named activity is the page-one fragment; it goes first to the constructor,
        // followed by the listener and the three DAOs.
        return new PageOnePresenter(activity, chatListener, tileDao, recentDao, triggerDao);
    }

    /**
     * Page two maps to PageTwoPresenter, so the page number and the class suffix do not line up.
     */
    @Provides
    PageTwoPresenter createPageTwoPresenter(
            PageTwoFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        return new PageTwoPresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao);
    }

    /**
     * Page three is served by PageThreePresenter, built from the same DAOs as pages two, four and five.
     */
    @Provides
    PageThreePresenter createPageThreePresenter(
            PageThreeFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        return new PageThreePresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao);
    }

    /**
     * Page four has no presenter class of its own here. It gets a plain ChatPresenter built from
     * the same five kinds of argument as pages two, three and five, and PageFourPresenterFactory
     * is typed to match.
     */
    @Provides
    ChatPresenter createPageFourPresenter(
            PageFourFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        return new ChatPresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao);
    }

    /**
     * Page five maps to PageFivePresenter. No scope is declared, so each request builds a new
     * instance.
     */
    @Provides
    PageFivePresenter createPageFivePresenter(
            PageFiveFragment activity,
            ChatListener chatListener,
            ChatHistoryDao chatHistoryDao,
            RecentDao recentDao,
            TriggerDao triggerDao
    ) {
        return new PageFivePresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao);
    }


}
