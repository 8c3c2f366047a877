/*
 * Continuation for the float overload of AppWebDav.uploadBookProgress. invokeSuspend saves the
 * resumed value, sets label's sign bit and re-enters that overload. L$0 is a package-private slot.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadBookProgressFloatContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public UploadBookProgressFloatContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.uploadBookProgress(null, 0.0f, this);
  }
}
