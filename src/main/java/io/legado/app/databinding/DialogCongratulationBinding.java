/*
 * Wraps the dialog_congratulation layout: inflate builds the view tree, bind looks up the claim
 * button, and the instance keeps the root and that button.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class DialogCongratulationBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView btnClaim;

  public DialogCongratulationBinding(ConstraintLayout rootView,
      AppCompatTextView textView) {
    this.root = rootView;
    this.btnClaim = textView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static DialogCongratulationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout root, not parent. Adding
   * it by hand afterwards requires a non-null parent.
   */
  public static DialogCongratulationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast throws. btnClaim is null if the layout has no
   * btn_claim view.
   */
  public static DialogCongratulationBinding bind(View rootView) {
    return new DialogCongratulationBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.btn_claim));
  }
}
