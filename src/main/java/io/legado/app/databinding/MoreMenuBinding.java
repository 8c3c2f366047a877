package io.legado.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import t3.a_2;

public final class MoreMenuBinding implements a_2 {
  public final LinearLayout root;

  /**
   * Only the root is kept; getRoot returns the LinearLayout passed here.
   */
  public MoreMenuBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
