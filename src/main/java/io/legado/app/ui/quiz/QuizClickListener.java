/*
 * One listener class serves four option buttons: each click is forwarded, with the activity and
 * view binding, to the option handler chosen by kind.
 */
package io.legado.app.ui.quiz;

import android.view.View;

import io.legado.app.databinding.ActivityQuizBinding;

public final class QuizClickListener implements View.OnClickListener {
  public final QuizActivity activity;
  public final int kind;
  public final ActivityQuizBinding binding;

  public QuizClickListener(QuizActivity quizActivity, ActivityQuizBinding activityQuizBinding, int i) {
    kind = i;
    activity = quizActivity;
    binding = activityQuizBinding;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0 to 2 pick options A to C; 3 and any out-of-range kind fall through to option D.
    switch (kind) {
      case 0:
        QuizActivity.onOptionAClick(activity, binding, view);
        break;
      case 1:
        QuizActivity.onOptionBClick(activity, binding, view);
        break;
      case 2:
        QuizActivity.onOptionCClick(activity, binding, view);
        break;
      default:
        QuizActivity.onOptionDClick(activity, binding, view);
    }
  }
}
