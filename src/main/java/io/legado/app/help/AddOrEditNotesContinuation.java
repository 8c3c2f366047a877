/*
 * Continuation for the Bookmark overload of AppWebDav.addOrEditNotes. invokeSuspend records the
 * resumed value, marks label's top bit and calls the method again with itself.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddOrEditNotesContinuation extends ContinuationImpl {
  /**
   * L$0 and L$1 are package-private, so AppWebDav, in the same package, can read and write them.
   */
  Object L$0;
  Object L$1;
  int label;
  Object result;
  final AppWebDav this$0;

  public AddOrEditNotesContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.addOrEditNotes((io.legado.app.data.entities.Bookmark) null, this);
  }
}
