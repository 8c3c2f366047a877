package view.base;

import contract.FrameContract;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout
        implements FrameContract {

    protected BaseFrameLayout(){
        // The layout is created with a null Context, so nothing here can rely on one.
        super(null);
    }
}
