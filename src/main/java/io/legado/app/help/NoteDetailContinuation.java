package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class NoteDetailContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that noteDetail is resumed on.
   */
  public NoteDetailContinuation(AppWebDav $this,
      d_2<? super NoteDetailContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit of label changes.
    this.label |= 0x80000000;
    return this$0.noteDetail(null, this);
  }
}
