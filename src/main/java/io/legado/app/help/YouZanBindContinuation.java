/*
 * Continuation for AppWebDav.youZanBind. invokeSuspend records its argument in result, ORs
 * 0x80000000 into label and calls youZanBind again, passing this continuation.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YouZanBindContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public YouZanBindContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.youZanBind(null, null, this);
  }
}
