/*
 * Adapts FragmentModule.createMainPresenter to Dagger's Factory interface. The constructor, or the
 * equivalent static create, stores the module and six providers without calling them. get resolves
 * each provider, in parameter order, at the moment it runs and passes the values to
 * provideMainPresenter. That method calls the module and null-checks the result.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.chat.MainPresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new MainPresenter on each get call. Of all the factories here, only this one needs
 * both TileDao and ChatHistoryDao.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * The module whose createMainPresenter builds every instance this factory returns.
   */
  private final FragmentModule module;

  /**
   * Read again on each get call, so a provider that returns different objects over time yields
   * presenters bound to different activities.
   */
  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<TileDao> tileDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public MainPresenterFactory(
      FragmentModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<TileDao> tileDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.tileDaoProvider = tileDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public MainPresenter get() {
    // Java evaluates these provider calls left to right. An exception from any one of them
    // propagates before the module is called, and no presenter is built.
    return provideMainPresenter(module, mainActivityProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), tileDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static MainPresenterFactory create(
      FragmentModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<TileDao> tileDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    // Equivalent to the constructor and takes the same arguments in the same order; it stores the
    // providers without resolving any of them.
    return new MainPresenterFactory(module, mainActivityProvider, chatListenerProvider, chatHistoryDaoProvider, tileDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  /**
   * Argument order must match createMainPresenter exactly, with ChatHistoryDao before TileDao. A
   * null result becomes NullPointerException.
   */
  public static MainPresenter provideMainPresenter(FragmentModule instance, MainActivity activity,
      ChatListener chatListener, ChatHistoryDao chatHistoryDao, TileDao tileDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    return Preconditions.checkNotNull(instance.createMainPresenter(activity, chatListener, chatHistoryDao, tileDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
