package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class UploadBookProgressContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 is fixed here, so every resume calls back into the same AppWebDav instance.
   */
  public UploadBookProgressContinuation(AppWebDav $this,
      d_2<? super UploadBookProgressContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is added; the low 31 bits of label survive, e.g. 1 becomes 0x80000001.
    this.label |= 0x80000000;
    return this$0.uploadBookProgress(null, this);
  }
}
