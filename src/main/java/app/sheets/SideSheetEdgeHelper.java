/*
 * Supplies side-dependent sheet geometry to a SideSheetBehavior: every method branches on edge and
 * derives its value from the view's bounds, the layout margins, or the behavior's fields k, l, m,
 * n and o, so callers need not know which side the sheet is on.
 */
package app.sheets;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.common.UiUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Edge-specific geometry for a side sheet: edge 0 attaches the sheet to the left side of the
 * parent, any other value to the right side.
 */
public final class SideSheetEdgeHelper extends UiUtils {
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetEdgeHelper(SideSheetBehavior sideSheetBehavior, int i) {
        this.edge = i;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final boolean canSwipeChild(View view, float stateChange) {
        if (this.edge != 0) {
            // Example: stateChange 0.1, k 1000 and right -90 give |100 - 90| = 10, above the 0.5
            // threshold, so the result is true.
            return Math.abs(stateChange * this.behavior.k + view.getRight()) > 0.5f;
        }
        return Math.abs(stateChange * this.behavior.k + view.getLeft()) > 0.5f;
    }

    @Override
    public final int getChildHeight(View view) {
        if (this.edge != 0) {
            return view.getLeft() - this.behavior.o;
        }
        return view.getRight() + this.behavior.o;
    }

    @Override
    public final int getChildMarginStart(ViewGroup.MarginLayoutParams params) {
        // Returns the margin on the attached side; getChildMarginTop below returns the same value.
        if (this.edge != 0) {
            return params.rightMargin;
        }
        return params.leftMargin;
    }

    @Override
    public final int getChildMarginTop(ViewGroup.MarginLayoutParams params) {
        if (this.edge != 0) {
            return params.rightMargin;
        }
        return params.leftMargin;
    }

    @Override
    public final float getChildWeight(int i) {
        if (this.edge != 0) {
            // Right edge: with m 1000, l 300 and o 0 the minimum is 700, so i 850 gives (1000 -
            // 850) / (1000 - 700) = 0.5.
            float targetHeight = this.behavior.m;
            return (targetHeight - i) / (targetHeight - (float) getMinHeight());
        }
        // Left edge: with l 300, o 0 and n 0 the maximum is -300 and the minimum 0, so i -150
        // gives 150 / 300 = 0.5.
        float f = getMaxHeight();
        return (i - f) / (getMinHeight() - f);
    }

    @Override
    public final int getExpandedOffset() {
        if (this.edge != 0) {
            return getMinHeight();
        }
        return -this.behavior.l;
    }

    @Override
    public final int getMaxHeight() {
        if (this.edge != 0) {
            return this.behavior.m;
        }
        SideSheetBehavior sideSheetBehavior = this.behavior;
        return -sideSheetBehavior.l - sideSheetBehavior.o;
    }

    @Override
    public final int getMinHeight() {
        if (this.edge != 0) {
            // Clamped at 0: m 1000, l 300 and o 20 give 680, but l + o above m yields 0 rather
            // than a negative value.
            return Math.max(0, (this.behavior.m - this.behavior.l) - this.behavior.o);
        }
        return Math.max(0, this.behavior.n + this.behavior.o);
    }

    @Override
    public final int getPeekHeight() {
        if (this.edge != 0) {
            return this.behavior.m;
        }
        return this.behavior.o;
    }

    @Override
    public final int getScrollRange() {
        return this.edge != 0 ? 0 : 1;
    }

    @Override
    public final int getTargetHeight(CoordinatorLayout coordinatorLayout) {
        if (this.edge != 0) {
            return coordinatorLayout.getRight();
        }
        return coordinatorLayout.getLeft();
    }

    @Override
    public final boolean isChildDraggable(View view) {
        if (this.edge != 0) {
            // Compares against a midpoint computed with integer division, so an odd sum rounds
            // toward zero.
            return view.getLeft() > (this.behavior.m + getMinHeight()) / 2;
        }
        return view.getRight() < (getMinHeight() - getMaxHeight()) / 2;
    }

    @Override
    public final boolean isFlingEnabled(float velocity) {
        // A right-edge sheet accepts only negative velocity, a left-edge sheet only positive.
        if (this.edge != 0) {
            return velocity < 0.0f;
        }
        return velocity > 0.0f;
    }

    @Override
    public final boolean isVelocityDismissable(float xVelocity, float yVelocity) {
        if (this.edge != 0) {
            // Both sides use the same rule: horizontal speed must dominate and exceed 500, so x
            // 600 with y 200 passes while x 400, or x 600 with y 700, does not.
            if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                float abs = Math.abs(xVelocity);
                if (abs > 500) {
                    return true;
                }
            }
            return false;
        }
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
            float abs2 = Math.abs(xVelocity);
            if (abs2 > 500) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setChildMargin(ViewGroup.MarginLayoutParams params, int value) {
        if (this.edge != 0) {
            params.rightMargin = value;
        } else {
            params.leftMargin = value;
        }
    }

    @Override
    public final void setChildMargins(ViewGroup.MarginLayoutParams params, int value, int i2) {
        // Right edge: when value is at most m the right margin becomes m - value (m 1000, value
        // 700 gives 300); larger values leave it untouched. Left edge: under the same bound i2 is
        // copied as is.
        if (this.edge != 0) {
            int i3 = this.behavior.m;
            if (value <= i3) {
                params.rightMargin = i3 - value;
                return;
            }
            return;
        }
        if (value <= this.behavior.m) {
            params.leftMargin = i2;
        }
    }
}
