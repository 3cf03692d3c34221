/*
 * Exposes FragmentModule.getPageTwoFragment as a Dagger factory. get and the static
 * providePageTwoFragment return the stored page-two fragment and throw NullPointerException when
 * the module was constructed from any other host.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.fragment.PageTwoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageTwoFragmentFactory implements Factory<PageTwoFragment> {
  private final FragmentModule module;

  public PageTwoFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PageTwoFragment get() {
    return providePageTwoFragment(module);
  }

  public static PageTwoFragmentFactory create(FragmentModule module) {
    return new PageTwoFragmentFactory(module);
  }

  public static PageTwoFragment providePageTwoFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getPageTwoFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
