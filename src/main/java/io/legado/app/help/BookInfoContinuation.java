/*
 * Continuation for AppWebDav.bookInfo. invokeSuspend keeps the resumed value in result, sets
 * label's top bit and calls bookInfo again, passing itself as the continuation.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookInfoContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public BookInfoContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.bookInfo(null, this);
  }
}
