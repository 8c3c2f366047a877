/*
 * Drives a fling on ScrollTextView. Each animation frame advances an OverScroller, scrolls the
 * view by the change in Y kept within 0 to maxScrollY, and reposts itself while the scroller runs.
 * stop removes the posted frame and aborts the scroller.
 */
package io.legado.app.ui.widget.text;

import android.view.View;
import android.widget.OverScroller;

import java.util.WeakHashMap;

import t1.U_2;

public final class ScrollTextFlingRunnable implements Runnable {
    public int lastY;
    public boolean pending;
    public boolean running;
    public final OverScroller scroller;
    public final ScrollTextView view;

    public ScrollTextFlingRunnable(ScrollTextView scrollTextView) {
        view = scrollTextView;
        // The view's interpolator is read only once here, so it must be set before this runnable
        // is built.
        scroller = new OverScroller(scrollTextView.getContext(), scrollTextView.interpolator);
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
            if (deltaY < 0 && view.getScrollY() > 0) {
                View view = this.view;
                view.scrollBy(0, Math.max(deltaY, -view.getScrollY()));
            } else if (deltaY > 0) {
                int scrollY = view.getScrollY();
                ScrollTextView textView = view;
                int maxScrollY = textView.maxScrollY;
                // Example: with maxScrollY 200, scrollY 180 and delta 50, the view scrolls by
                // min(50, 20) = 20 and ends at 200.
                if (scrollY < maxScrollY) {
                    textView.scrollBy(0, Math.min(deltaY, maxScrollY - textView.getScrollY()));
                }
            }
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
