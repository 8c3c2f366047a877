package io.legado.app.help;

import t7.d_2;
import v7.c_2;

public final class UpdateUserInfoIntContinuation extends c_2 {
  int label;
  Object result;
  final AppWebDav this$0;

  /**
   * this$0 fixes the AppWebDav instance that updateUserInfo is resumed on.
   */
  public UpdateUserInfoIntContinuation(AppWebDav $this,
      d_2<? super UpdateUserInfoIntContinuation> continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    // Resumes the overload taking an int, unlike UpdateUserInfoContinuation, which resumes the
    // one-argument overload.
    return this$0.updateUserInfo(0, this);
  }
}
