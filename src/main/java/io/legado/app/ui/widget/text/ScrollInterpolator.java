/*
 * Interpolator whose curve is chosen by kind: 0 uses ScrollMultiAutoCompleteTextView.interpolate,
 * any other value ScrollTextView.interpolate.
 */
package io.legado.app.ui.widget.text;

import android.view.animation.Interpolator;

public final class ScrollInterpolator implements Interpolator {
    public final int kind;

    public ScrollInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (kind) {
            case 0:
                return ScrollMultiAutoCompleteTextView.interpolate(input);
            default:
                return ScrollTextView.interpolate(input);
        }
    }
}
