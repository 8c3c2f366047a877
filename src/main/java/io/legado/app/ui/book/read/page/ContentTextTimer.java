/*
 * One-second countdown that ignores ticks; when it ends it runs the stored action and then
 * notifies the content view.
 */
package io.legado.app.ui.book.read.page;

import android.os.CountDownTimer;

public final class ContentTextTimer extends CountDownTimer {
  public final ContentTextView view;
  public final kotlin.jvm.functions.Function0 callback;

  public ContentTextTimer(TimerAction timerAction, ContentTextView contentTextView) {
    super(1000L, 1000L);
    callback = timerAction;
    view = contentTextView;
  }

  @Override
  public final void onFinish() {
    // The action always runs before the view's onTimerFinished is called.
    callback.invoke();
    view.onTimerFinished();
  }

  @Override
  public final void onTick(long millisUntilFinished) {}
}
