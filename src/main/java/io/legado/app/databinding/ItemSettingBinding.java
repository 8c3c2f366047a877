/*
 * Binds one row of item_setting, an icon beside a label, under a LinearLayout root. bind finds the
 * two views by id once, and inflate builds the row and reuses bind.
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

/** View binding for layout item_setting (a row of the setting popup). */
public final class ItemSettingBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Found by the iv_icon id; the same id serves the icon in MoreItemTextBinding.
   */
  public final ImageView ivIcon;

  public final TextView tvText;

  public ItemSettingBinding(LinearLayout rootView, ImageView ivIcon, TextView tvText) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached at inflate time, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. A missing id gives a null field.
   */
  public static ItemSettingBinding bind(View rootView) {
    return new ItemSettingBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_icon),
        rootView.findViewById(R.id.tv_text));
  }
}
