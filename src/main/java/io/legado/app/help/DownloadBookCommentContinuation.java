/*
 * Continuation for AppWebDav.downloadBookComment. invokeSuspend stores the resumed value in
 * result, sets label's sign bit and calls the method again with itself. L$0 is a package-private
 * slot.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadBookCommentContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public DownloadBookCommentContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.downloadBookComment(null, this);
  }
}
