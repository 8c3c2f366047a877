package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class ReplayCommentContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that replayComment is resumed on.
   */
  public ReplayCommentContinuation(AppWebDav $this,
      d_2<? super ReplayCommentContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is set; the low 31 bits of label are kept.
    this.label |= 0x80000000;
    return this$0.replayComment(null, null, null, null, null, this);
  }
}
