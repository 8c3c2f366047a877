package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class DeleteNotesAccessContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 is fixed here and is later passed explicitly to the static access method.
   */
  public DeleteNotesAccessContinuation(AppWebDav $this,
      d_2<? super DeleteNotesAccessContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    // Calls through the static access$deleteNotes with this$0 as first argument instead of on the
    // instance.
    return AppWebDav.access$deleteNotes(this$0, null, this);
  }
}
