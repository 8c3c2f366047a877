package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class VerifyWechatPaymentContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that verifyWechatPayment is resumed on.
   */
  public VerifyWechatPaymentContinuation(AppWebDav $this,
      d_2<? super VerifyWechatPaymentContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR keeps the low bits of label and only sets the sign bit; repeating it is harmless.
    this.label |= 0x80000000;
    return this$0.verifyWechatPayment(null, null, this);
  }
}
