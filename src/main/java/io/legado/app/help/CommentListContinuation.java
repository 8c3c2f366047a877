package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class CommentListContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that commentList is resumed on.
   */
  public CommentListContinuation(AppWebDav $this,
      d_2<? super CommentListContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The OR is idempotent, so resuming twice leaves label the same.
    this.label |= 0x80000000;
    return this$0.commentList(null, null, this);
  }
}
