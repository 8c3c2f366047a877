/*
 * Continuation for AppWebDav.allBookNotes. On resume, invokeSuspend saves the incoming value in
 * result, sets bit 0x80000000 of label and calls allBookNotes again with this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AllBookNotesContinuation extends ContinuationImpl {
  /**
   * The L$, Z$ and I$ fields are package-private object, boolean and int slots that AppWebDav can
   * read and write.
   */
  Object L$0;
  Object L$1;
  Object L$2;
  boolean Z$0;
  int I$0;
  int I$1;
  int I$2;
  int I$3;
  int I$4;
  int label;
  Object result;
  final AppWebDav this$0;

  public AllBookNotesContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.allBookNotes(false, null, 0, this);
  }
}
