package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class GetBookProgressContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that getBookProgress is resumed on.
   */
  public GetBookProgressContinuation(AppWebDav $this,
      d_2<? super GetBookProgressContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is added to label; the rest is kept.
    this.label |= 0x80000000;
    return this$0.getBookProgress(null, this);
  }
}
