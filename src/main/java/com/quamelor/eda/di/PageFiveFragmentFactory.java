/*
 * Exposes FragmentModule.getPageFiveFragment as a Dagger factory. get and the static
 * providePageFiveFragment return the stored page-five fragment and throw NullPointerException when
 * the module was constructed from any other host.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.fragment.PageFiveFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageFiveFragmentFactory implements Factory<PageFiveFragment> {
  private final FragmentModule module;

  public PageFiveFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PageFiveFragment get() {
    return providePageFiveFragment(module);
  }

  public static PageFiveFragmentFactory create(FragmentModule module) {
    return new PageFiveFragmentFactory(module);
  }

  public static PageFiveFragment providePageFiveFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getPageFiveFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
