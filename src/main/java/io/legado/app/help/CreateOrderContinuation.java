package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class CreateOrderContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that createOrder is resumed on.
   */
  public CreateOrderContinuation(AppWebDav $this,
      d_2<? super CreateOrderContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is set; e.g. a label of 1 becomes 0x80000001.
    this.label |= 0x80000000;
    return this$0.createOrder(0, 0, null, this);
  }
}
