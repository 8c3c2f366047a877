/*
 * Continuation for AppWebDav.verifyWechatPayment. invokeSuspend stores the resumed value in
 * result, sets label's top bit and calls verifyWechatPayment again with itself.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyWechatPaymentContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public VerifyWechatPaymentContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.verifyWechatPayment(null, null, this);
  }
}
