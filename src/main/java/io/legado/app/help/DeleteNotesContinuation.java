/*
 * Continuation for the Bookmark overload of AppWebDav.deleteNotes. invokeSuspend records the
 * resumed value, sets label's top bit and re-enters the method. L$0 is package-private for
 * AppWebDav.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteNotesContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public DeleteNotesContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.deleteNotes((io.legado.app.data.entities.Bookmark) null, this);
  }
}
