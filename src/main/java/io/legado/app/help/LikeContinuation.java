package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class LikeContinuation extends c_2 {
  Object L$0;
  int I$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that like is resumed on.
   */
  public LikeContinuation(AppWebDav $this,
      d_2<? super LikeContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets only the sign bit, so a label of 1 becomes 0x80000001.
    this.label |= 0x80000000;
    return this$0.like(null, 0, null, null, this);
  }
}
