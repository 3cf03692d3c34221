package com.quamelor.eda.di;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.database.AudioDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.LocationDao;
import com.quamelor.eda.database.ProfileDao;
import com.quamelor.eda.chat.MainPresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new MainPresenter on each get call. Of all the factories here, only this one needs
 * both AudioDao and ChatHistoryDao.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final FragmentModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<AudioDao> audioDaoProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public MainPresenterFactory(
      FragmentModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<AudioDao> audioDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.audioDaoProvider = audioDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public MainPresenter get() {
    // The activity is resolved first, so a module built for a fragment fails here before any DAO
    // provider runs.
    return provideMainPresenter(module, mainActivityProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), audioDaoProvider.get(), locationDaoProvider.get(), profileDaoProvider.get());
  }

  /**
   * Static entry point the generated component uses, taking seven arguments in the same order as
   * the constructor.
   */
  public static MainPresenterFactory create(
      FragmentModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<AudioDao> audioDaoProvider,
      Provider<LocationDao> locationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new MainPresenterFactory(module, mainActivityProvider, chatListenerProvider, chatHistoryDaoProvider, audioDaoProvider, locationDaoProvider, profileDaoProvider);
  }

  /**
   * Argument order must match createMainPresenter exactly, with ChatHistoryDao before AudioDao. A
   * null result becomes NullPointerException.
   */
  public static MainPresenter provideMainPresenter(FragmentModule instance, MainActivity activity,
      ChatListener chatListener, ChatHistoryDao chatHistoryDao, AudioDao audioDao,
      LocationDao locationDao, ProfileDao profileDao) {
    return Preconditions.checkNotNull(instance.createMainPresenter(activity, chatListener, chatHistoryDao, audioDao, locationDao, profileDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
