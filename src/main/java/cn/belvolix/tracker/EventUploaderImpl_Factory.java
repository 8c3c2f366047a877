/*
 * Dagger factory that builds an EventUploaderImpl. get() fetches a ReadingApi from its provider on
 * each call and constructs a fresh uploader, so no instance is shared. create only wraps the
 * provider, and newInstance accepts an API object directly.
 */
package cn.belvolix.tracker;

import app.api.ReadingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventUploaderImpl_Factory implements Factory<EventUploaderImpl> {
  private final Provider<ReadingApi> apiProvider;

  public EventUploaderImpl_Factory(Provider<ReadingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventUploaderImpl get() {
    return newInstance(apiProvider.get());
  }

  public static EventUploaderImpl_Factory create(Provider<ReadingApi> apiProvider) {
    return new EventUploaderImpl_Factory(apiProvider);
  }

  public static EventUploaderImpl newInstance(ReadingApi api) {
    return new EventUploaderImpl(api);
  }
}
