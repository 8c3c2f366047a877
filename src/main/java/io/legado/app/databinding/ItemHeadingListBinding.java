/*
 * Wraps the item_heading_list layout: inflate builds it, bind casts the root to ConstraintLayout
 * and looks up tv_heading, and the instance keeps only the root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class ItemHeadingListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemHeadingListBinding(ConstraintLayout rootView, TextView textView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the new root gets no layout params from a parent and is not attached to
     * anything.
     */
    public static ItemHeadingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeadingListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_heading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root view is not a ConstraintLayout.
     */
    public static ItemHeadingListBinding bind(View rootView) {
        return new ItemHeadingListBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.tv_heading));
    }
}
