package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class DownloadBookNoteContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that downloadBookNote is resumed on.
   */
  public DownloadBookNoteContinuation(AppWebDav $this,
      d_2<? super DownloadBookNoteContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit; e.g. 2 becomes 0x80000002.
    this.label |= 0x80000000;
    return this$0.downloadBookNote(null, false, this);
  }
}
