package io.legado.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemHeadingListBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Only the root is kept; getRoot returns exactly the view passed here.
     */
    public ItemHeadingListBinding(ConstraintLayout rootView, TextView textView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
