/*
 * Drives a fling on the auto-complete text view. On each animation frame it advances an
 * OverScroller and scrolls the view by the change in Y, kept within 0 to maxScrollY. It reposts
 * itself until the scroller ends, and stop cancels both the posted frame and the scroller.
 */
package io.legado.app.ui.widget.text;

import android.view.View;
import android.widget.OverScroller;

import java.util.WeakHashMap;

import t1.U_2;

public final class AutoCompleteFlingRunnable implements Runnable {
    /**
     * lastY must equal the scroller's start Y when a fling begins, or the first frame's delta
     * includes the gap.
     */
    public int lastY;
    public boolean pending;
    public boolean running;
    public final OverScroller scroller;
    public final ScrollMultiAutoCompleteTextView view;

    public AutoCompleteFlingRunnable(ScrollMultiAutoCompleteTextView textView) {
        view = textView;
        scroller = new OverScroller(textView.getContext(), textView.interpolator);
    }

    @Override
    public final void run() {
        pending = false;
        running = true;
        OverScroller overScroller = scroller;
        if (overScroller.computeScrollOffset()) {
            int currY = overScroller.getCurrY();
            int deltaY = currY - lastY;
            lastY = currY;
            // Clamping example: scrollY 30 and delta -50 scroll by max(-50, -30) = -30, stopping
            // exactly at the top.
            if (deltaY < 0 && view.getScrollY() > 0) {
                View view = this.view;
                view.scrollBy(0, Math.max(deltaY, -view.getScrollY()));
            } else if (deltaY > 0) {
                int scrollY = view.getScrollY();
                ScrollMultiAutoCompleteTextView textView = view;
                int maxScrollY = textView.maxScrollY;
                if (scrollY < maxScrollY) {
                    textView.scrollBy(0, Math.min(deltaY, maxScrollY - textView.getScrollY()));
                }
            }
            // Because running is set at the start of run, a repost here is only flagged in pending
            // and is done once, after the pass ends.
            if (running) {
                pending = true;
            } else {
                view.removeCallbacks(this);
                View view = this.view;
                WeakHashMap weakHashMap = U_2.a;
                view.postOnAnimation(this);
            }
        }
        running = false;
        if (pending) {
            view.removeCallbacks(this);
            View view = this.view;
            WeakHashMap weakHashMap = U_2.a;
            view.postOnAnimation(this);
        }
    }

    public final void stop() {
        view.removeCallbacks(this);
        scroller.abortAnimation();
    }
}
