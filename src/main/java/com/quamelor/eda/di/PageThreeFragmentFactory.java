/*
 * Exposes FragmentModule.getPageThreeFragment as a Dagger factory. get and the static
 * providePageThreeFragment return the stored page-three fragment and throw NullPointerException
 * when the module was constructed from any other host.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.fragment.PageThreeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageThreeFragmentFactory implements Factory<PageThreeFragment> {
  private final FragmentModule module;

  public PageThreeFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PageThreeFragment get() {
    return providePageThreeFragment(module);
  }

  public static PageThreeFragmentFactory create(FragmentModule module) {
    return new PageThreeFragmentFactory(module);
  }

  public static PageThreeFragment providePageThreeFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getPageThreeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
