/*
 * Animates a sheet child's margin: on each frame the start margin, the animator's animated
 * fraction and 0 go through HashHelper.lerp, and the result is written into the shared layout
 * params through the helper held in the behavior's field a.
 */
package app.sheets;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.HashHelper;

import app.ui.common.UiUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        UiUtils sideSheetUtils = this.behavior.a;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        sideSheetUtils.setChildMargin(this.params, HashHelper.lerp(this.startMargin, animatedFraction, 0));
        // Changing the params fields alone does not move the view; requestLayout makes the new
        // margin apply on the next layout pass.
        this.view.requestLayout();
    }
}
