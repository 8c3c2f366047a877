/*
 * Continuation for AppWebDav.createOrder. invokeSuspend puts the resumed value in result, ORs
 * 0x80000000 into label and calls createOrder again, passing this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public CreateOrderContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.createOrder(0, 0, null, this);
  }
}
