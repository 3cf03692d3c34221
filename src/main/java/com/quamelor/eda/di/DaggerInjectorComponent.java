/*
 * Implements FragmentInjector by building, once per component, a graph of providers that gives the
 * main activity and five page fragments their presenters. The Builder collects a FragmentModule
 * and an AppComponent. initialize turns these into module-backed factories for each screen and its
 * presenter, plus small Provider classes that forward to AppComponent's DAO and ChatListener
 * getters. Every public inject method delegates to a private helper, which passes the presenter
 * from the matching provider to that screen's Injector class and returns the instance it was
 * given. Because presenter providers are DoubleCheck-wrapped, a component hands out one presenter
 * per screen type.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MainActivityInjector;
import com.quamelor.eda.chat.PageFivePresenter;
import com.quamelor.eda.chat.PageThreePresenter;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.chat.PageOnePresenter;
import com.quamelor.eda.chat.PageTwoPresenter;
import com.quamelor.eda.chat.MainPresenter;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.fragment.PageFiveInjector;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.fragment.PageFourInjector;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.fragment.PageOneInjector;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.fragment.PageThreeInjector;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.fragment.PageTwoInjector;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInjectorComponent implements FragmentInjector {
  private Provider<PageOneFragment> pageOneFragmentProvider;

  private Provider<ChatListener> chatListenerProvider;

  private Provider<TileDao> tileDaoProvider;

  private Provider<RecentDao> recentDaoProvider;

  private Provider<TriggerDao> triggerDaoProvider;

  private Provider<PageOnePresenter> pageOnePresenterProvider;

  private Provider<PageTwoFragment> pageTwoFragmentProvider;

  private Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private Provider<PageTwoPresenter> pageTwoPresenterProvider;

  private Provider<PageThreeFragment> pageThreeFragmentProvider;

  private Provider<PageThreePresenter> pageThreePresenterProvider;

  private Provider<PageFourFragment> pageFourFragmentProvider;

  /**
   * inject(PageFourFragment) receives this ChatPresenter, which, unlike the presenters of the
   * other pages, has no page-numbered type.
   */
  private Provider<ChatPresenter> pageFourPresenterProvider;

  private Provider<PageFiveFragment> pageFiveFragmentProvider;

  private Provider<PageFivePresenter> pageFivePresenterProvider;

  private Provider<MainActivity> mainActivityProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Reached only through Builder.build, after both arguments have passed their checks.
   */
  private DaggerInjectorComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    initialize(fragmentModuleParam, appComponentParam);
  }

  /**
   * Each build from a new Builder yields a separate component, so cached presenters are not shared
   * between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignment matters: factories receive provider fields as values, so each provider
   * must be assigned before the statement that passes it on. The DoubleCheck wrappers also mean
   * each presenter is built lazily, on the first inject that needs it.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // Wrapping a factory in DoubleCheck.provider is applied to every module-backed provider here; the five
    // AppComponent-backed providers are left unwrapped and call through on every get.
    this.pageOneFragmentProvider =
        DoubleCheck.provider(PageOneFragmentFactory.create(fragmentModuleParam));
    // These read from AppComponent on each get rather than caching, and fail with the non-null
    // message if the component returns null.
    this.chatListenerProvider = new ChatListenerProvider(appComponentParam);
    this.tileDaoProvider = new TileDaoProvider(appComponentParam);
    this.recentDaoProvider = new RecentDaoProvider(appComponentParam);
    this.triggerDaoProvider = new TriggerDaoProvider(appComponentParam);
    // Page one is the only page presenter given the TileDao provider instead of the
    // ChatHistoryDao provider.
    this.pageOnePresenterProvider =
        DoubleCheck.provider(PageOnePresenterFactory.create(fragmentModuleParam,
            pageOneFragmentProvider,
            chatListenerProvider,
            tileDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
    this.pageTwoFragmentProvider =
        DoubleCheck.provider(PageTwoFragmentFactory.create(fragmentModuleParam));
    // Assigned here, just before the page two presenter factory, which is the first to take it;
    // moving it lower would hand that factory a null.
    this.chatHistoryDaoProvider = new ChatHistoryDaoProvider(appComponentParam);
    this.pageTwoPresenterProvider =
        DoubleCheck.provider(PageTwoPresenterFactory.create(fragmentModuleParam,
            pageTwoFragmentProvider,
            chatListenerProvider,
            chatHistoryDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
    this.pageThreeFragmentProvider =
        DoubleCheck.provider(PageThreeFragmentFactory.create(fragmentModuleParam));
    this.pageThreePresenterProvider =
        DoubleCheck.provider(PageThreePresenterFactory.create(fragmentModuleParam,
            pageThreeFragmentProvider,
            chatListenerProvider,
            chatHistoryDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
    this.pageFourFragmentProvider =
        DoubleCheck.provider(PageFourFragmentFactory.create(fragmentModuleParam));
    this.pageFourPresenterProvider =
        DoubleCheck.provider(PageFourPresenterFactory.create(fragmentModuleParam,
            pageFourFragmentProvider,
            chatListenerProvider,
            chatHistoryDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
    this.pageFiveFragmentProvider =
        DoubleCheck.provider(PageFiveFragmentFactory.create(fragmentModuleParam));
    this.pageFivePresenterProvider =
        DoubleCheck.provider(PageFivePresenterFactory.create(fragmentModuleParam,
            pageFiveFragmentProvider,
            chatListenerProvider,
            chatHistoryDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
    // The main activity provider comes from the module, like the fragment providers, and feeds
    // only the main presenter factory.
    this.mainActivityProvider =
        DoubleCheck.provider(MainActivityFactory.create(fragmentModuleParam));
    // The main presenter is the only one that receives both the chat history and the tile DAO
    // providers.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainPresenterFactory.create(fragmentModuleParam,
            mainActivityProvider,
            chatListenerProvider,
            chatHistoryDaoProvider,
            tileDaoProvider,
            recentDaoProvider,
            triggerDaoProvider));
  }

  /**
   * The first get builds the main presenter through DoubleCheck; later injections on this
   * component reuse that presenter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.inject(instance, mainPresenterProvider.get());
    return instance;
  }

  private PageFiveFragment injectPageFiveFragment(PageFiveFragment instance) {
    PageFiveInjector.inject(instance, pageFivePresenterProvider.get());
    return instance;
  }

  private PageFourFragment injectPageFourFragment(PageFourFragment instance) {
    PageFourInjector.inject(instance, pageFourPresenterProvider.get());
    return instance;
  }

  /**
   * Page one's presenter was built with the TileDao provider; every PageOneFragment injected by
   * this component gets that one cached presenter.
   */
  private PageOneFragment injectPageOneFragment(PageOneFragment instance) {
    PageOneInjector.inject(instance, pageOnePresenterProvider.get());
    return instance;
  }

  private PageThreeFragment injectPageThreeFragment(PageThreeFragment instance) {
    PageThreeInjector.inject(instance, pageThreePresenterProvider.get());
    return instance;
  }

  /**
   * Page two's presenter takes ChatHistoryDao, as do those of pages three to five; only page one
   * differs.
   */
  private PageTwoFragment injectPageTwoFragment(PageTwoFragment instance) {
    PageTwoInjector.inject(instance, pageTwoPresenterProvider.get());
    return instance;
  }

  /**
   * Each inject overload returns the same instance it received, after its presenter is set, so a
   * call can be used inline.
   */
  @Override
  public MainActivity inject(MainActivity arg0) {
    return injectMainActivity(arg0);
  }

  @Override
  public PageFiveFragment inject(PageFiveFragment arg0) {
    return injectPageFiveFragment(arg0);
  }

  @Override
  public PageFourFragment inject(PageFourFragment arg0) {
    return injectPageFourFragment(arg0);
  }

  /**
   * For example, injecting two PageOneFragment objects through one component gives both the same
   * PageOnePresenter, since the DoubleCheck provider keeps its first result.
   */
  @Override
  public PageOneFragment inject(PageOneFragment arg0) {
    return injectPageOneFragment(arg0);
  }

  @Override
  public PageThreeFragment inject(PageThreeFragment arg0) {
    return injectPageThreeFragment(arg0);
  }

  @Override
  public PageTwoFragment inject(PageTwoFragment arg0) {
    return injectPageTwoFragment(arg0);
  }

  /**
   * Collects the two required inputs; setters reject null through Preconditions.checkNotNull, and build checks
   * again so a setter that was never called also fails.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns this builder so the two setters can be chained in either order before build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Both fragmentModule and appComponent must be set before build, or the checks below stop
     * construction.
     */
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInjectorComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.chatHistoryDao to a Provider; a null result is rejected with the message
   * below instead of being injected.
   */
  private static class ChatHistoryDaoProvider implements Provider<ChatHistoryDao> {
    private final AppComponent appComponent;

    ChatHistoryDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChatHistoryDao get() {
      // A null from chatHistoryDao() becomes a NullPointerException carrying this message, raised
      // at the get call rather than later inside a presenter.
      return Preconditions.checkNotNull(appComponent.chatHistoryDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape as ChatHistoryDaoProvider, reading appComponent.triggerDao() with the same null
   * check.
   */
  private static class TriggerDaoProvider implements Provider<TriggerDao> {
    private final AppComponent appComponent;

    TriggerDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TriggerDao get() {
      return Preconditions.checkNotNull(appComponent.triggerDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, reading appComponent.recentDao(); every presenter factory in this component takes
   * this provider.
   */
  private static class RecentDaoProvider implements Provider<RecentDao> {
    private final AppComponent appComponent;

    RecentDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecentDao get() {
      return Preconditions.checkNotNull(appComponent.recentDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, reading appComponent.tileDao(); only the page one and main presenter factories
   * take this provider.
   */
  private static class TileDaoProvider implements Provider<TileDao> {
    private final AppComponent appComponent;

    TileDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TileDao get() {
      return Preconditions.checkNotNull(appComponent.tileDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, reading appComponent.chatListener(); every presenter factory here takes it.
   */
  private static class ChatListenerProvider implements Provider<ChatListener> {
    private final AppComponent appComponent;

    ChatListenerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChatListener get() {
      return Preconditions.checkNotNull(appComponent.chatListener(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
