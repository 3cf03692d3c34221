package com.quamelor.eda.di;

import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.chat.PageOnePresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PageOnePresenter on each get call. It takes an AudioDao provider instead of a
 * ChatHistoryDao one.
 */
public final class PageOnePresenterFactory implements Factory<PageOnePresenter> {
  private final FragmentModule module;

  private final Provider<PageOneFragment> pageOneFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<AudioDao> audioDaoProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public PageOnePresenterFactory(
      FragmentModule module,
      Provider<PageOneFragment> pageOneFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<AudioDao> audioDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.module = module;
    this.pageOneFragmentProvider = pageOneFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.audioDaoProvider = audioDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public PageOnePresenter get() {
    // The fragment is resolved first, so a module built for another host fails before the DAO
    // providers run.
    return providePageOnePresenter(module, pageOneFragmentProvider.get(), chatListenerProvider.get(), audioDaoProvider.get(), locationDaoProvider.get(), profileDaoProvider.get());
  }

  /**
   * Static entry point the generated component uses, and it matches the constructor argument for
   * argument.
   */
  public static PageOnePresenterFactory create(
      FragmentModule module,
      Provider<PageOneFragment> pageOneFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<AudioDao> audioDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new PageOnePresenterFactory(module, pageOneFragmentProvider, chatListenerProvider, audioDaoProvider, locationDaoProvider, profileDaoProvider);
  }

  /**
   * Argument order must match createPageOnePresenter. A null result from the module is turned into
   * NullPointerException rather than returned.
   */
  public static PageOnePresenter providePageOnePresenter(FragmentModule instance,
      PageOneFragment activity, ChatListener chatListener, AudioDao audioDao,
      LocationDao locationDao, ProfileDao profileDao) {
    return Preconditions.checkNotNull(instance.createPageOnePresenter(activity, chatListener, audioDao, locationDao, profileDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
