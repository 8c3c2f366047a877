/*
 * Holds a LinearLayout root and returns it from getRoot. With no inflate or bind, instances come
 * only from the public constructor.
 */
package io.legado.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MoreMenuBinding implements ViewBinding {
  public final LinearLayout root;

  public MoreMenuBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
