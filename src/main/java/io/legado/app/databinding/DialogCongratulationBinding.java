package io.legado.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogCongratulationBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView textView;

  /**
   * Keeps both views exactly as passed; getRoot returns this same root, so it is null only when a
   * null root was given.
   */
  public DialogCongratulationBinding(ConstraintLayout rootView,
      AppCompatTextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
