/*
 * Continuation for the String overload of AppWebDav.deleteComment. invokeSuspend stores the
 * resumed value, sets label's top bit and calls that overload again with itself.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCommentAccessContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public DeleteCommentAccessContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.deleteComment((String) null, this);
  }
}
