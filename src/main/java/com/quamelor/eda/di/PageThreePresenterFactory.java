/*
 * Adapts FragmentModule.createPageThreePresenter to Dagger's Factory interface for the page-three
 * fragment. The constructor, or create with the same argument order, only stores the module and
 * five providers. get resolves each provider and forwards the values to the static
 * providePageThreePresenter, which calls the module and rejects a null result.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageThreeFragment;
import com.quamelor.eda.chat.PageThreePresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new PageThreePresenter on each get call, pulling every dependency from its provider at that
 * moment.
 */
public final class PageThreePresenterFactory implements Factory<PageThreePresenter> {
  /**
   * The module whose createPageThreePresenter builds each instance; it is fixed for the factory's
   * whole life.
   */
  private final FragmentModule module;

  /**
   * Supplies the fragment that the presenter receives as its first argument, under the parameter
   * name activity.
   */
  private final Provider<PageThreeFragment> pageThreeFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public PageThreePresenterFactory(
      FragmentModule module,
      Provider<PageThreeFragment> pageThreeFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.pageThreeFragmentProvider = pageThreeFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public PageThreePresenter get() {
    // Providers are evaluated left to right. A failure in any one stops the call before the module
    // runs, so no partly built presenter is returned.
    return providePageThreePresenter(module, pageThreeFragmentProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static PageThreePresenterFactory create(
      FragmentModule module,
      Provider<PageThreeFragment> pageThreeFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    return new PageThreePresenterFactory(module, pageThreeFragmentProvider, chatListenerProvider, chatHistoryDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  /**
   * Callable without a factory instance. A null from the module turns into a NullPointerException
   * with the message below instead of reaching the caller.
   */
  public static PageThreePresenter providePageThreePresenter(FragmentModule instance,
      PageThreeFragment activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    return Preconditions.checkNotNull(instance.createPageThreePresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
