/*
 * Continuation for AppWebDav.likeNotes. invokeSuspend records the resumed value in result, ORs
 * 0x80000000 into label and calls likeNotes again, passing this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LikeNotesContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public LikeNotesContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.likeNotes(0, null, null, this);
  }
}
