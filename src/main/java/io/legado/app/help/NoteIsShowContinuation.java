package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class NoteIsShowContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that noteIsShow is resumed on.
   */
  public NoteIsShowContinuation(AppWebDav $this,
      d_2<? super NoteIsShowContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit; e.g. 0 becomes 0x80000000.
    this.label |= 0x80000000;
    return this$0.noteIsShow(null, this);
  }
}
