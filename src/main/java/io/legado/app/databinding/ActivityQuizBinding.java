/*
 * Maps the quiz layout's loading image, back button, four option texts, result text, next button,
 * question text and question number to typed fields. bind finds each view by its layout id and
 * passes them in a fixed order to the constructor. Most layout ids differ from the field names, so
 * the constructor's positions are what connect them. inflate builds the tree and then calls bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.OptimizedGifImageView;

/**
 * View binding for layout activity_quiz. The constructor takes the views in the order
 * inflateQuizBinding passes them (by layout id); the fields carry the names QuizActivity reads.
 */
public final class ActivityQuizBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Found by the gifView id.
   */
  public final OptimizedGifImageView gifLoading;

  public final AppCompatImageView ivBack;

  /**
   * Found by the tvAnswer id.
   */
  public final AppCompatTextView tvResult;

  /**
   * Options A to D come from the ids tvAnswerA to tvAnswerD in the same letter order.
   */
  public final AppCompatTextView tvOptionA;

  public final AppCompatTextView tvOptionB;

  public final AppCompatTextView tvOptionC;

  public final AppCompatTextView tvOptionD;

  /**
   * Found by the tvNext id.
   */
  public final AppCompatTextView btnNext;

  /**
   * Found by the tvQTitle id.
   */
  public final AppCompatTextView tvQuestion;

  /**
   * Found by the tvTitle id.
   */
  public final AppCompatTextView tvQuestionNumber;

  /**
   * The eleven parameters are stored by position. Five are AppCompatTextView with similar names,
   * so moving one of them here or in bind swaps which option or label a field points at.
   */
  public ActivityQuizBinding(ConstraintLayout rootView, OptimizedGifImageView gifView,
      AppCompatImageView back, AppCompatTextView answer, AppCompatTextView answerA,
      AppCompatTextView answerB, AppCompatTextView answerC, AppCompatTextView answerD,
      AppCompatTextView next, AppCompatTextView qTitle, AppCompatTextView title) {
    this.root = rootView;
    this.gifLoading = gifView;
    this.ivBack = back;
    this.tvResult = answer;
    this.tvOptionA = answerA;
    this.tvOptionB = answerB;
    this.tvOptionC = answerC;
    this.tvOptionD = answerD;
    this.btnNext = next;
    this.tvQuestion = qTitle;
    this.tvQuestionNumber = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityQuizBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQuizBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached; the attach happens
    // below when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. Ids not found leave their fields null.
   */
  public static ActivityQuizBinding bind(View rootView) {
    return new ActivityQuizBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.gifView), rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.tvAnswer), rootView.findViewById(R.id.tvAnswerA),
        rootView.findViewById(R.id.tvAnswerB), rootView.findViewById(R.id.tvAnswerC),
        rootView.findViewById(R.id.tvAnswerD), rootView.findViewById(R.id.tvNext),
        rootView.findViewById(R.id.tvQTitle), rootView.findViewById(R.id.tvTitle));
  }
}
