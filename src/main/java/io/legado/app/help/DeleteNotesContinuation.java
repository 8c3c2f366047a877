package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class DeleteNotesContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that deleteNotes is resumed on.
   */
  public DeleteNotesContinuation(AppWebDav $this,
      d_2<? super DeleteNotesContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    // Resumes the instance method, unlike DeleteNotesAccessContinuation, which goes through the
    // static access method.
    return this$0.deleteNotes(null, this);
  }
}
