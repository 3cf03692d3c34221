/*
 * Adapts FragmentModule.createPageFivePresenter to Dagger's Factory interface for the page-five
 * fragment. Construction, directly or through create, only stores the module and five providers.
 * get resolves them and hands the values to the static providePageFivePresenter, which delegates
 * to the module and rejects a null presenter.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageFiveFragment;
import com.quamelor.eda.chat.PageFivePresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PageFivePresenter on each get call, pulling every dependency from its provider
 * at that moment.
 */
public final class PageFivePresenterFactory implements Factory<PageFivePresenter> {
  /**
   * The module whose createPageFivePresenter builds each instance; it is held for the factory's
   * whole life.
   */
  private final FragmentModule module;

  /**
   * Supplies the fragment that the presenter receives as its first argument, under the parameter
   * name activity.
   */
  private final Provider<PageFiveFragment> pageFiveFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public PageFivePresenterFactory(
      FragmentModule module,
      Provider<PageFiveFragment> pageFiveFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.pageFiveFragmentProvider = pageFiveFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public PageFivePresenter get() {
    // Arguments are evaluated left to right, so the fragment is resolved first, and a failure from
    // any provider stops the call before the module method runs.
    return providePageFivePresenter(module, pageFiveFragmentProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static PageFivePresenterFactory create(
      FragmentModule module,
      Provider<PageFiveFragment> pageFiveFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    return new PageFivePresenterFactory(module, pageFiveFragmentProvider, chatListenerProvider, chatHistoryDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  /**
   * Callable without a factory instance. A null from the module becomes a NullPointerException
   * carrying the message below, so no null presenter reaches the caller.
   */
  public static PageFivePresenter providePageFivePresenter(FragmentModule instance,
      PageFiveFragment activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    return Preconditions.checkNotNull(instance.createPageFivePresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
