/*
 * Continuation for AppWebDav.downloadBookNote. invokeSuspend keeps the resumed value, ORs
 * 0x80000000 into label and calls downloadBookNote again. L$0 is package-private for AppWebDav.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadBookNoteContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public DownloadBookNoteContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.downloadBookNote(null, false, this);
  }
}
