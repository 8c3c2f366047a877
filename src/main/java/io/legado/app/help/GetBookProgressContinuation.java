/*
 * Continuation for AppWebDav.getBookProgress. invokeSuspend saves the resumed value in result,
 * sets label's top bit and calls getBookProgress again with this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetBookProgressContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public GetBookProgressContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.getBookProgress(null, this);
  }
}
