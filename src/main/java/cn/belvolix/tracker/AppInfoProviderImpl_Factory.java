package cn.belvolix.tracker;

import android.content.Context;

import inject.Provider;

import supply.Supplier;

public final class AppInfoProviderImpl_Factory implements Provider<AppInfoProviderImpl> {
  private final Supplier<Context> contextProvider;

  public AppInfoProviderImpl_Factory(Supplier<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the supplier again and builds a new AppInfoProviderImpl; no instance is
   * cached.
   */
  @Override
  public AppInfoProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppInfoProviderImpl_Factory create(Supplier<Context> contextProvider) {
    return new AppInfoProviderImpl_Factory(contextProvider);
  }

  /**
   * Use directly when a Context is already at hand.
   */
  public static AppInfoProviderImpl newInstance(Context context) {
    return new AppInfoProviderImpl(context);
  }
}
