package cn.belvolix.tracker;

import app.api.ReadingApi;

import inject.Provider;

import supply.Supplier;

public final class EventUploaderImpl_Factory implements Provider<EventUploaderImpl> {
  private final Supplier<ReadingApi> apiProvider;

  public EventUploaderImpl_Factory(Supplier<ReadingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * The supplier is queried on every get(), so each call returns a new EventUploaderImpl.
   */
  @Override
  public EventUploaderImpl get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Wraps the supplier without calling it yet.
   */
  public static EventUploaderImpl_Factory create(Supplier<ReadingApi> apiProvider) {
    return new EventUploaderImpl_Factory(apiProvider);
  }

  public static EventUploaderImpl newInstance(ReadingApi api) {
    return new EventUploaderImpl(api);
  }
}
