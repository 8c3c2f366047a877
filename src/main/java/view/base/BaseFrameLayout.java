package view.base;

import contract.FrameContract;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout
        implements FrameContract {

    protected BaseFrameLayout(Context context, AttributeSet attrs){
        // The context and attributes a layout inflates it with.
        super(context, attrs);
    }
}
