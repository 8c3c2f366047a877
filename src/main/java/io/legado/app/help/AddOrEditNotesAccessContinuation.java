package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class AddOrEditNotesAccessContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 is fixed here and is later passed explicitly to the static access method.
   */
  public AddOrEditNotesAccessContinuation(AppWebDav $this,
      d_2<? super AddOrEditNotesAccessContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // result and the sign bit of label are set before the call, so both are in place when the
    // method receives this object.
    this.label |= 0x80000000;
    // Calls through the static access$addOrEditNotes with this$0 as first argument instead of on
    // the instance.
    return AppWebDav.access$addOrEditNotes(this$0, null, this);
  }
}
