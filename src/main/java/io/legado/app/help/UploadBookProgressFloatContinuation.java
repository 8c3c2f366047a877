package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class UploadBookProgressFloatContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * super takes the caller's continuation; this$0 fixes the AppWebDav instance that every resume
   * calls back into.
   */
  public UploadBookProgressFloatContinuation(AppWebDav $this,
      d_2<? super UploadBookProgressFloatContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR with 0x80000000 sets only the sign bit: a label of 2 becomes 0x80000002, and setting it
    // again changes nothing.
    this.label |= 0x80000000;
    // Resumes the overload that takes a float, unlike UploadBookProgressContinuation, which
    // resumes the two-argument one.
    return this$0.uploadBookProgress(null, 0.0f, this);
  }
}
