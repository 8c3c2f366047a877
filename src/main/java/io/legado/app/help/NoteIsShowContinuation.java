/*
 * Continuation for AppWebDav.noteIsShow. invokeSuspend saves the resumed value, sets label's sign
 * bit and re-enters noteIsShow. L$0 is a package-private slot for AppWebDav.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteIsShowContinuation extends ContinuationImpl {
  Object L$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public NoteIsShowContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.noteIsShow(null, this);
  }
}
