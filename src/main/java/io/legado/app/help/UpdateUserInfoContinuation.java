/*
 * Continuation for the no-argument AppWebDav.updateUserInfo. invokeSuspend keeps the resumed value
 * in result, sets label's sign bit and calls that method again with itself.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserInfoContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public UpdateUserInfoContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.updateUserInfo(this);
  }
}
