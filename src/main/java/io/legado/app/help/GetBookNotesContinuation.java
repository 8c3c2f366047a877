/*
 * Continuation for AppWebDav.getBookNotes. invokeSuspend puts the resumed value in result, sets
 * the top bit of label, for example turning 2 into -2147483646, and calls getBookNotes again.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetBookNotesContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public GetBookNotesContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.getBookNotes(null, 0, 0, false, this);
  }
}
