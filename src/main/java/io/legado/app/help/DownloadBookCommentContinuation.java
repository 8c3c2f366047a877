package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class DownloadBookCommentContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that downloadBookComment is resumed on.
   */
  public DownloadBookCommentContinuation(AppWebDav $this,
      d_2<? super DownloadBookCommentContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit; the low 31 bits of label keep their value.
    this.label |= 0x80000000;
    return this$0.downloadBookComment(null, this);
  }
}
