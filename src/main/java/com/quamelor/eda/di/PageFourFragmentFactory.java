/*
 * Exposes FragmentModule.getPageFourFragment as a Dagger factory. get and the static
 * providePageFourFragment return the stored page-four fragment and throw NullPointerException when
 * the module was constructed from any other host.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.fragment.PageFourFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageFourFragmentFactory implements Factory<PageFourFragment> {
  private final FragmentModule module;

  public PageFourFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PageFourFragment get() {
    return providePageFourFragment(module);
  }

  public static PageFourFragmentFactory create(FragmentModule module) {
    return new PageFourFragmentFactory(module);
  }

  public static PageFourFragment providePageFourFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getPageFourFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
