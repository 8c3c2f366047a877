package io.legado.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import t3.a_2;

public final class ItemHeadingListBinding implements a_2 {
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
