package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class CollectContinuation extends c_2 {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that collect is resumed on.
   */
  public CollectContinuation(AppWebDav $this,
      d_2<? super CollectContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit while leaving the low bits of label intact.
    this.label |= 0x80000000;
    return this$0.collect(null, this);
  }
}
