/*
 * Adapts FragmentModule.createPageTwoPresenter to Dagger's Factory interface for the page-two
 * fragment. The constructor, or create with the same argument order, only stores the module and
 * five providers. get resolves each provider and forwards the values to the static
 * providePageTwoPresenter, which calls the module and rejects a null result.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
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
  /**
   * The module whose createPageTwoPresenter builds each instance; it is fixed for the factory's
   * whole life.
   */
  private final FragmentModule module;

  /**
   * Supplies the fragment that the presenter receives as its first argument, under the parameter
   * name activity.
   */
  private final Provider<PageTwoFragment> pageTwoFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public PageTwoPresenterFactory(
      FragmentModule module,
      Provider<PageTwoFragment> pageTwoFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.pageTwoFragmentProvider = pageTwoFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public PageTwoPresenter get() {
    // Providers are evaluated left to right. A failure in any one stops the call before the module
    // runs, so no partly built presenter is returned.
    return providePageTwoPresenter(module, pageTwoFragmentProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static PageTwoPresenterFactory create(
      FragmentModule module,
      Provider<PageTwoFragment> pageTwoFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    return new PageTwoPresenterFactory(module, pageTwoFragmentProvider, chatListenerProvider, chatHistoryDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  public static PageTwoPresenter providePageTwoPresenter(FragmentModule instance,
      PageTwoFragment activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    // Callable without a factory instance. A null from the module turns into a
    // NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(instance.createPageTwoPresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
