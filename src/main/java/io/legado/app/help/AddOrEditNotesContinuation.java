package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class AddOrEditNotesContinuation extends c_2 {
  Object L$0;
  Object L$1;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that addOrEditNotes is resumed on.
   */
  public AddOrEditNotesContinuation(AppWebDav $this,
      d_2<? super AddOrEditNotesContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit, so a label of 3 becomes 0x80000003.
    this.label |= 0x80000000;
    // Resumes the instance method, unlike AddOrEditNotesAccessContinuation, which goes through the
    // static access method.
    return this$0.addOrEditNotes(null, this);
  }
}
