/*
 * Wraps FragmentModule.getMainActivity as a Dagger factory: get and the static provideMainActivity
 * both read the module's activity, and they throw NullPointerException with the message below when
 * the module was built from a fragment instead.
 */
package com.quamelor.eda.di;

import com.quamelor.eda.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityFactory implements Factory<MainActivity> {
  private final FragmentModule module;

  public MainActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return provideMainActivity(module);
  }

  public static MainActivityFactory create(FragmentModule module) {
    return new MainActivityFactory(module);
  }

  public static MainActivity provideMainActivity(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
