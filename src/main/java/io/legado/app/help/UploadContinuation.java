package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class UploadContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that upload is resumed on.
   */
  public UploadContinuation(AppWebDav $this,
      d_2<? super UploadContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit; e.g. 3 becomes 0x80000003.
    this.label |= 0x80000000;
    return this$0.upload(null, this);
  }
}
