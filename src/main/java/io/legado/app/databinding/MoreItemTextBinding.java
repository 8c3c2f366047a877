/*
 * Binds one row of more_item_text: an icon, a label and a flag text under a LinearLayout root.
 * bind finds the three views by id, and inflate builds the row and delegates to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/** View binding for layout more_item_text (a row of the reader's more menu). */
public final class MoreItemTextBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView ivIcon;

  public final TextView tvText;

  /**
   * Found by the tv_flag id, a second text beside the label.
   */
  public final TextView tvFlag;

  /**
   * tvText and tvFlag are both TextView, so their order here and in bind must match.
   */
  public MoreItemTextBinding(LinearLayout rootView, ImageView ivIcon, TextView tvText, TextView tvFlag) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvFlag = tvFlag;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static MoreItemTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root takes layout params from parent without being attached; the addView below runs only
    // for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.more_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. A missing id leaves that field null.
   */
  public static MoreItemTextBinding bind(View rootView) {
    return new MoreItemTextBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_icon),
        rootView.findViewById(R.id.tv_text),
        rootView.findViewById(R.id.tv_flag));
  }
}
