/*
 * Continuation for the BookComment overload of AppWebDav.deleteComment. invokeSuspend keeps the
 * resumed value in result, sets the sign bit of label and calls that overload again.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCommentContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public DeleteCommentContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.deleteComment((io.legado.app.data.entities.BookComment) null, this);
  }
}
