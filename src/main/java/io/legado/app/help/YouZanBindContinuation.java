package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class YouZanBindContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that youZanBind is resumed on.
   */
  public YouZanBindContinuation(AppWebDav $this,
      d_2<? super YouZanBindContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The OR is idempotent and keeps the low 31 bits of label as they were.
    this.label |= 0x80000000;
    return this$0.youZanBind(null, null, this);
  }
}
