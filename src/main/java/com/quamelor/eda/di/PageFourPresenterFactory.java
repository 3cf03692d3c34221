/*
 * Adapts FragmentModule.createPageFourPresenter to Dagger's Factory interface; despite the
 * page-four naming, the product is a ChatPresenter. The constructor or create only stores the
 * module and five providers. Each get call resolves them and builds a new ChatPresenter through
 * the static providePageFourPresenter, which null-checks the module's result.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.chat.ChatPresenter;
import com.quamelor.eda.util.ChatListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PageFourPresenterFactory implements Factory<ChatPresenter> {
  private final FragmentModule module;

  /**
   * Yields the page-four fragment, which the module passes into ChatPresenter under the parameter
   * name activity.
   */
  private final Provider<PageFourFragment> pageFourFragmentProvider;

  private final Provider<ChatListener> chatListenerProvider;

  private final Provider<ChatHistoryDao> chatHistoryDaoProvider;

  private final Provider<RecentDao> recentDaoProvider;

  private final Provider<TriggerDao> triggerDaoProvider;

  public PageFourPresenterFactory(
      FragmentModule module,
      Provider<PageFourFragment> pageFourFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    this.module = module;
    this.pageFourFragmentProvider = pageFourFragmentProvider;
    this.chatListenerProvider = chatListenerProvider;
    this.chatHistoryDaoProvider = chatHistoryDaoProvider;
    this.recentDaoProvider = recentDaoProvider;
    this.triggerDaoProvider = triggerDaoProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each call asks every provider again. Two get calls can therefore produce presenters around
    // different fragments if the fragment provider changes what it returns.
    return providePageFourPresenter(module, pageFourFragmentProvider.get(), chatListenerProvider.get(), chatHistoryDaoProvider.get(), recentDaoProvider.get(), triggerDaoProvider.get());
  }

  public static PageFourPresenterFactory create(
      FragmentModule module,
      Provider<PageFourFragment> pageFourFragmentProvider,
      Provider<ChatListener> chatListenerProvider,
      Provider<ChatHistoryDao> chatHistoryDaoProvider,
      Provider<RecentDao> recentDaoProvider,
      Provider<TriggerDao> triggerDaoProvider) {
    return new PageFourPresenterFactory(module, pageFourFragmentProvider, chatListenerProvider, chatHistoryDaoProvider, recentDaoProvider, triggerDaoProvider);
  }

  /**
   * Returns ChatPresenter, not a page-specific type, to match the module method. A null from the
   * module throws NullPointerException with the message below.
   */
  public static ChatPresenter providePageFourPresenter(FragmentModule instance,
      PageFourFragment activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
      RecentDao recentDao, TriggerDao triggerDao) {
    return Preconditions.checkNotNull(instance.createPageFourPresenter(activity, chatListener, chatHistoryDao, recentDao, triggerDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
