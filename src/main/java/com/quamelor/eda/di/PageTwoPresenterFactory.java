package com.quamelor.eda.di;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.fragment.PageTwoFragment;
import com.quamelor.eda.chat.PageTwoPresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PageTwoPresenter on each get call, pulling every dependency from its provider at that
 * moment.
 */
public final class PageTwoPresenterFactory implements Factory<PageTwoPresenter> {
  private final FragmentModule module;

  private final Provider<PageTwoFragment> pageTwoFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public PageTwoPresenterFactory(
      FragmentModule module,
      Provider<PageTwoFragment> pageTwoFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.module = module;
    this.pageTwoFragmentProvider = pageTwoFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public PageTwoPresenter get() {
    // The fragment is resolved first, so a module built for another host fails before the DAO
    // providers run.
    return providePageTwoPresenter(module, pageTwoFragmentProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), locationDaoProvider.get(), profileDaoProvider.get());
  }

  /**
   * Static entry point the generated component uses, and it matches the constructor argument for
   * argument.
   */
  public static PageTwoPresenterFactory create(
      FragmentModule module,
      Provider<PageTwoFragment> pageTwoFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new PageTwoPresenterFactory(module, pageTwoFragmentProvider, chatListenerProvider, chatHistoryDaoProvider, locationDaoProvider, profileDaoProvider);
  }

  /**
   * Argument order must match createPageTwoPresenter. A null result from the module is turned into
   * NullPointerException rather than returned.
   */
  public static PageTwoPresenter providePageTwoPresenter(FragmentModule instance,
      PageTwoFragment activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
      LocationDao locationDao, ProfileDao profileDao) {
    return Preconditions.checkNotNull(instance.createPageTwoPresenter(activity, chatListener, chatHistoryDao, locationDao, profileDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
