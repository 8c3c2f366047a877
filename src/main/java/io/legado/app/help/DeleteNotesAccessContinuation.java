/*
 * Continuation for the String overload of AppWebDav.deleteNotes. invokeSuspend saves its argument
 * in result, sets bit 0x80000000 of label and calls that overload again with this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteNotesAccessContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public DeleteNotesAccessContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.deleteNotes((String) null, this);
  }
}
