/*
 * Wraps the setting_menu layout: inflate creates it, bind casts the root to LinearLayout and finds
 * the RecyclerView recycler_view, and both are kept as fields.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class SettingMenuBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public SettingMenuBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Same as inflating with no parent and without attaching.
   */
  public static SettingMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind gets the layout root. A true attachToParent with a null parent
   * fails at addView.
   */
  public static SettingMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingMenuBinding bind(View rootView) {
    return new SettingMenuBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.recycler_view));
  }
}
