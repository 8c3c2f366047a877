package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class DeleteCommentContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that deleteComment is resumed on.
   */
  public DeleteCommentContinuation(AppWebDav $this,
      d_2<? super DeleteCommentContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    // Resumes the instance method, unlike DeleteCommentAccessContinuation, which goes through the
    // static access method.
    return this$0.deleteComment(null, this);
  }
}
