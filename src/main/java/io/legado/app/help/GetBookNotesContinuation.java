package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class GetBookNotesContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that getBookNotes is resumed on.
   */
  public GetBookNotesContinuation(AppWebDav $this,
      d_2<? super GetBookNotesContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The OR is idempotent and leaves the low bits of label unchanged.
    this.label |= 0x80000000;
    return this$0.getBookNotes(null, 0, 0, false, this);
  }
}
