/*
 * Exposes FragmentModule.getPageOneFragment as a Dagger factory. get and the static
 * providePageOneFragment return the stored page-one fragment and throw NullPointerException when
 * the module was constructed from any other host.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.fragment.PageOneFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageOneFragmentFactory implements Factory<PageOneFragment> {
  private final FragmentModule module;

  public PageOneFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PageOneFragment get() {
    return providePageOneFragment(module);
  }

  public static PageOneFragmentFactory create(FragmentModule module) {
    return new PageOneFragmentFactory(module);
  }

  public static PageOneFragment providePageOneFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getPageOneFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
