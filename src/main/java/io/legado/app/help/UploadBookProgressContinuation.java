/*
 * Continuation for the one-argument AppWebDav.uploadBookProgress. invokeSuspend stores the resumed
 * value in result, sets the top bit of label and calls that overload again with this continuation.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadBookProgressContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public UploadBookProgressContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.uploadBookProgress(null, this);
  }
}
