/*
 * Continuation for AppWebDav.collect. invokeSuspend saves the resumed value, sets label's sign bit
 * and re-enters collect with itself. L$0 is a package-private slot AppWebDav can use.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public CollectContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.collect(null, this);
  }
}
