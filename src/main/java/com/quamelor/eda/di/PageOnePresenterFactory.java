/*
 * Adapts FragmentModule.createPageOnePresenter to Dagger's Factory interface for the page-one
 * fragment. Providers are stored at construction or through create. Each get call resolves the
 * fragment, listener, TileDao, RecentDao and TriggerDao providers in that order and passes them to
 * the static providePageOnePresenter, which calls the module and rejects null.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.chat.PageOnePresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PageOnePresenter on each get call. It takes a TileDao provider instead of a
 * ChatHistoryDao one.
 */
public final class PageOnePresenterFactory implements Factory<PageOnePresenter> {
  private final FragmentModule module;

  private final Provider<PageOneFragment> pageOneFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  /**
   * Resolved on every get call like the other providers; the factory keeps no DAO between calls.
   */
  private final Provider<TileDao> tileDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public PageOnePresenterFactory(
      FragmentModule module,
      Provider<PageOneFragment> pageOneFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<TileDao> tileDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.pageOneFragmentProvider = pageOneFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.tileDaoProvider = tileDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public PageOnePresenter get() {
    // Left-to-right evaluation means the fragment provider runs first. An exception from any
    // provider propagates, and no presenter is built.
    return providePageOnePresenter(module, pageOneFragmentProvider.get(), chatListenerProvider.get(), tileDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static PageOnePresenterFactory create(
      FragmentModule module,
      Provider<PageOneFragment> pageOneFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<TileDao> tileDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    return new PageOnePresenterFactory(module, pageOneFragmentProvider, chatListenerProvider, tileDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  /**
   * A null from createPageOnePresenter becomes a NullPointerException carrying the message below,
   * so callers never receive a null presenter.
   */
  public static PageOnePresenter providePageOnePresenter(FragmentModule instance,
      PageOneFragment activity, ChatListener chatListener, TileDao tileDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    return Preconditions.checkNotNull(instance.createPageOnePresenter(activity, chatListener, tileDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
