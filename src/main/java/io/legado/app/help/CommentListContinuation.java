/*
 * Continuation for AppWebDav.commentList. invokeSuspend records the resumed value in result, sets
 * the top bit of label and calls commentList again with this continuation.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommentListContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public CommentListContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.commentList(null, null, this);
  }
}
