/*
 * Dagger factory that builds an AppInfoProviderImpl from a Context provider. get() asks the
 * provider for a Context on every call and returns a new instance, with no caching here.
 * newInstance skips the provider entirely and uses the Context it is given.
 */
package cn.belvolix.tracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoProviderImpl_Factory implements Factory<AppInfoProviderImpl> {
  private final Provider<Context> contextProvider;

  public AppInfoProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppInfoProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new AppInfoProviderImpl_Factory(contextProvider);
  }

  public static AppInfoProviderImpl newInstance(Context context) {
    return new AppInfoProviderImpl(context);
  }
}
