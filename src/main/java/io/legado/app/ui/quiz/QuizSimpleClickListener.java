/*
 * Forwards a click, with the clicked view, to the activity's submit handler for kind 0 and to its
 * close handler for any other kind.
 */
package io.legado.app.ui.quiz;

import android.view.View;

public final class QuizSimpleClickListener implements View.OnClickListener {
  public final QuizActivity activity;
  public final int kind;

  public QuizSimpleClickListener(QuizActivity quizActivity, int i) {
    kind = i;
    activity = quizActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        QuizActivity.onSubmitClick(activity, view);
        break;
      default:
        QuizActivity.onCloseClick(activity, view);
    }
  }
}
