package com.quamelor.eda.di;

import com.quamelor.eda.ActivityEvent;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MainActivityInjector;
import com.quamelor.eda.chat.ChatMessageRepository;
import com.quamelor.eda.chat.ChatMessenger;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.chat.ChatPresenter2;
import com.quamelor.eda.chat.ChatPresenter3;
import com.quamelor.eda.chat.ChatRepository;
import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.di2.FragmentModule;
import com.quamelor.eda.di2.MainActivityFactory;
import com.quamelor.eda.di2.MainPresenterFactory;
import com.quamelor.eda.di2.PageFiveFragmentFactory;
import com.quamelor.eda.di2.PageFivePresenterFactory;
import com.quamelor.eda.di2.PageFourFragmentFactory;
import com.quamelor.eda.di2.PageFourPresenterFactory;
import com.quamelor.eda.di2.PageOneFragmentFactory;
import com.quamelor.eda.di2.PageOnePresenterFactory;
import com.quamelor.eda.di2.PageThreeFragmentFactory;
import com.quamelor.eda.di2.PageThreePresenterFactory;
import com.quamelor.eda.di2.PageTwoFragmentFactory;
import com.quamelor.eda.di2.PageTwoPresenterFactory;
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

/**
 * Implements FragmentInjector by wiring each page and the main activity to a presenter built from
 * this module and the component's DAOs and chat listener. Built only through Builder, which
 * requires both inputs.
 */
public final class DaggerInjectorComponent implements FragmentInjector {
  private Provider<PageOneFragment> pageOneFragmentProvider;

  private Provider<ChatListener> sessionProvider;

  private Provider<AudioDao> databaseHelperProvider;

  private Provider<LocationDao> notesDaoProvider;

  private Provider<ProfileDao> locationDaoProvider;

  private Provider<ChatPresenter2> pageOneInjectorFactory;

  private Provider<PageTwoFragment> pageTwoFragmentProvider;

  private Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private Provider<ChatPresenter3> pageTwoInjectorFactory;

  private Provider<PageThreeFragment> pageThreeFragmentProvider;

  private Provider<ChatMessenger> pageThreeInjectorFactory;

  private Provider<PageFourFragment> pageFourFragmentProvider;

  private Provider<ChatPresenter> pageFourInjectorFactory;

  private Provider<PageFiveFragment> pageFiveFragmentProvider;

  private Provider<ChatMessageRepository> pageFiveInjectorFactory;

  private Provider<MainActivity> mainActivityProvider;

  private Provider<ChatRepository> activityInjectorFactory;

  /**
   * Every provider is created once here, so each inject call reuses the same provider graph for
   * the life of this component.
   */
  private DaggerInjectorComponent(FragmentModule fragmentModuleParam,
      ActivityEvent appComponentParam) {
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each presenter provider takes the page provider and the DAO providers as
   * arguments, so those fields must be assigned before the presenter line that reads them.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final ActivityEvent appComponentParam) {
    // Wrapping a factory in DoubleCheck.provider is applied to every module-backed provider here; the five
    // ActivityEvent-backed providers are left unwrapped and call through on every get.
    this.pageOneFragmentProvider =
        DoubleCheck.provider(PageOneFragmentFactory.create(fragmentModuleParam));
    // These read from ActivityEvent on each get rather than caching, and fail with the non-null
    // message if the component returns null.
    this.sessionProvider = new SessionProvider(appComponentParam);
    this.databaseHelperProvider = new DatabaseHelperProvider(appComponentParam);
    this.notesDaoProvider = new NotesDaoProvider(appComponentParam);
    this.locationDaoProvider = new LocationDaoProvider(appComponentParam);
    // Page one is the only page presenter given the AudioDao provider instead of the
    // ChatHistoryDao provider.
    this.pageOneInjectorFactory =
        DoubleCheck.provider(PageOnePresenterFactory.create(fragmentModuleParam,
            pageOneFragmentProvider,
            sessionProvider,
            databaseHelperProvider,
            notesDaoProvider,
            locationDaoProvider));
    this.pageTwoFragmentProvider =
        DoubleCheck.provider(PageTwoFragmentFactory.create(fragmentModuleParam));
    this.chatHistoryDaoProvider = new ChatHistoryDaoProvider(appComponentParam);
    // Pages two to five share the same argument list, differing only in their page provider and
    // presenter factory.
    this.pageTwoInjectorFactory =
        DoubleCheck.provider(PageTwoPresenterFactory.create(fragmentModuleParam,
            pageTwoFragmentProvider,
            sessionProvider,
            chatHistoryDaoProvider,
            notesDaoProvider,
            locationDaoProvider));
    this.pageThreeFragmentProvider =
        DoubleCheck.provider(PageThreeFragmentFactory.create(fragmentModuleParam));
    this.pageThreeInjectorFactory =
        DoubleCheck.provider(PageThreePresenterFactory.create(fragmentModuleParam,
            pageThreeFragmentProvider,
            sessionProvider,
            chatHistoryDaoProvider,
            notesDaoProvider,
            locationDaoProvider));
    this.pageFourFragmentProvider =
        DoubleCheck.provider(PageFourFragmentFactory.create(fragmentModuleParam));
    this.pageFourInjectorFactory =
        DoubleCheck.provider(PageFourPresenterFactory.create(fragmentModuleParam,
            pageFourFragmentProvider,
            sessionProvider,
            chatHistoryDaoProvider,
            notesDaoProvider,
            locationDaoProvider));
    this.pageFiveFragmentProvider =
        DoubleCheck.provider(PageFiveFragmentFactory.create(fragmentModuleParam));
    this.pageFiveInjectorFactory =
        DoubleCheck.provider(PageFivePresenterFactory.create(fragmentModuleParam,
            pageFiveFragmentProvider,
            sessionProvider,
            chatHistoryDaoProvider,
            notesDaoProvider,
            locationDaoProvider));
    this.mainActivityProvider =
        DoubleCheck.provider(MainActivityFactory.create(fragmentModuleParam));
    // The main presenter is the only one that receives both the chat history and the audio DAO
    // providers.
    this.activityInjectorFactory =
        DoubleCheck.provider(MainPresenterFactory.create(fragmentModuleParam,
            mainActivityProvider,
            sessionProvider,
            chatHistoryDaoProvider,
            databaseHelperProvider,
            notesDaoProvider,
            locationDaoProvider));
  }

  /**
   * Each inject helper reads its presenter provider and hands the result to the matching injector,
   * returning the same instance it was given.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.inject(instance, activityInjectorFactory.get());
    return instance;
  }

  private PageFiveFragment injectPageFiveFragment(PageFiveFragment instance) {
    PageFiveInjector.inject(instance, pageFiveInjectorFactory.get());
    return instance;
  }

  private PageFourFragment injectPageFourFragment(PageFourFragment instance) {
    PageFourInjector.inject(instance, pageFourInjectorFactory.get());
    return instance;
  }

  private PageOneFragment injectPageOneFragment(PageOneFragment instance) {
    PageOneInjector.inject(instance, pageOneInjectorFactory.get());
    return instance;
  }

  private PageThreeFragment injectPageThreeFragment(PageThreeFragment instance) {
    PageThreeInjector.inject(instance, pageThreeInjectorFactory.get());
    return instance;
  }

  private PageTwoFragment injectPageTwoFragment(PageTwoFragment instance) {
    PageTwoInjector.inject(instance, pageTwoInjectorFactory.get());
    return instance;
  }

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
    private FragmentModule appModule;

    private ActivityEvent appComponent;

    private Builder() {
    }

    public Builder activityEvent(ActivityEvent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Both fragmentModule and activityEvent must be set before build, or the checks below stop
     * construction.
     */
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(appModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, ActivityEvent.class);
      return new DaggerInjectorComponent(appModule, appComponent);
    }
  }

  /**
   * Adapts ActivityEvent.chatHistoryDao to a Provider; a null result is rejected with the message
   * below instead of being injected.
   */
  private static class ChatHistoryDaoProvider implements Provider<ChatHistoryDao> {
    private final ActivityEvent activityEvent;

    ChatHistoryDaoProvider(ActivityEvent activityEvent) {
      this.activityEvent = activityEvent;
    }

    @Override
    public ChatHistoryDao get() {
      return Preconditions.checkNotNull(activityEvent.chatHistoryDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, this provider supplies ProfileDao from profileDao().
   */
  private static class LocationDaoProvider implements Provider<ProfileDao> {
    private final ActivityEvent activityEvent;

    LocationDaoProvider(ActivityEvent activityEvent) {
      this.activityEvent = activityEvent;
    }

    @Override
    public ProfileDao get() {
      return Preconditions.checkNotNull(activityEvent.profileDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, this provider supplies LocationDao from locationDao().
   */
  private static class NotesDaoProvider implements Provider<LocationDao> {
    private final ActivityEvent activityEvent;

    NotesDaoProvider(ActivityEvent activityEvent) {
      this.activityEvent = activityEvent;
    }

    @Override
    public LocationDao get() {
      return Preconditions.checkNotNull(activityEvent.locationDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, this provider supplies AudioDao from audioDao().
   */
  private static class DatabaseHelperProvider implements Provider<AudioDao> {
    private final ActivityEvent activityEvent;

    DatabaseHelperProvider(ActivityEvent activityEvent) {
      this.activityEvent = activityEvent;
    }

    @Override
    public AudioDao get() {
      return Preconditions.checkNotNull(activityEvent.audioDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<ChatListener> {
    private final ActivityEvent activityEvent;

    SessionProvider(ActivityEvent activityEvent) {
      this.activityEvent = activityEvent;
    }

    @Override
    public ChatListener get() {
      return Preconditions.checkNotNull(activityEvent.chatListener(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
