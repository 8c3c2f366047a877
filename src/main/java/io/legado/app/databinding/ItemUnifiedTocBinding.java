/*
 * Binds one chapter row of item_unified_toc: the chapter name text and an index text under a
 * LinearLayout root. bind looks both up by id, and inflate builds the row and delegates to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/** View binding for layout item_unified_toc (a chapter row of the contents popup). */
public final class ItemUnifiedTocBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Found by the tv_toc_name id.
   */
  public final TextView tvTocName;

  public final TextView tvIndex;

  /**
   * Both parameters are TextView, so swapping their order here or in bind compiles but shows the
   * name in the index view.
   */
  public ItemUnifiedTocBinding(LinearLayout rootView, TextView tvTocName, TextView tvIndex) {
    this.root = rootView;
    this.tvTocName = tvTocName;
    this.tvIndex = tvIndex;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemUnifiedTocBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUnifiedTocBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent can supply layout params; attaching with attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_unified_toc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Ids not found leave null fields.
   */
  public static ItemUnifiedTocBinding bind(View rootView) {
    return new ItemUnifiedTocBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_toc_name),
        rootView.findViewById(R.id.tv_index));
  }
}
