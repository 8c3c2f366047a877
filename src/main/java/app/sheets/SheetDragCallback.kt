package app.sheets

import android.view.View
import android.view.ViewGroup
import c8.C_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.jvm.internal.k_2
import cn.belvolix.ui.l_2

/**
 * Drag callback that serves a side sheet when kind is 0 and a bottom sheet otherwise, casting
 * sheetBehavior on each call. l0 decides whether a touch may capture the view, y and z bound
 * movement on one axis, b0 reacts to movement, and c0 picks the state the sheet settles into. Axes
 * a kind does not use keep the view's current coordinate. A behaviour of the wrong type throws
 * ClassCastException.
 */
class SheetDragCallback(
    val sheetBehavior: f1.a_2<*>,
    val kind: Int,
) : l_2() {
    override fun Q(view: View): Int =
        when (kind) {
            0 -> {
                val b = sheetBehavior as SideSheetBehavior<*>
                b.l + b.o
            }
            else -> super.Q(view)
        }

    /**
     * Only kind 1 replaces the superclass value, choosing app.support.T or G by app.support.I.
     * Kind 0 and any kind above 1 use super.
     */
    override fun R(): Int =
        when (kind) {
            1 -> {
                val b = sheetBehavior as BottomSheetBehavior<*>
                if (app.support.I) app.support.T else app.support.G
            }
            else -> super.R()
        }

    /**
     * On state 1, the side sheet calls w(1) only when b.g is set, and the bottom sheet calls
     * app.support.J(1) only when app.support.K is set.
     */
    override fun a0(state: Int) {
        when (kind) { 0 -> { if (state == 1) { val b = sheetBehavior as SideSheetBehavior<*>; if (b.g) b.w(1) } }
            else -> { if (state == 1) { val b = sheetBehavior as BottomSheetBehavior<*>; if (app.support.K) app.support.J(1) } } }
    }

    override fun b0(view: View, left: Int, top: Int) {
        when (kind) { 0 -> { val b = sheetBehavior as SideSheetBehavior<*>
                val attachedView = b.q?.get() as View?
                if (attachedView != null) { (attachedView.layoutParams as ViewGroup.MarginLayoutParams?)?.let {
                        // Setting layoutParams back after editing it makes the view pick up the
                        // new margins.
                        b.a.c0(it, view.left, view.right); attachedView.layoutParams = it } }
                val callbacks = b.v
                if (!callbacks.isEmpty()) {
                    b.a.p(left)
                    val iterator = callbacks.iterator()
                    if (iterator.hasNext()) {
                        k_2.E(iterator.next())
                        throw NullPointerException()
                    }
                } }
            else -> (sheetBehavior as BottomSheetBehavior<*>).y(top)
        }
    }

    override fun c0(view: View, xVelocity: Float, yVelocity: Float) {
        // The side sheet settles in 3 when M accepts the x velocity. Otherwise, when a0 holds, it
        // settles in 5 if Q or P also holds and in 3 if not. Otherwise a dominant horizontal
        // velocity gives 5, and any other case goes to whichever of A() or B() is nearer, with
        // ties going to B.
        when (kind) { 0 -> { val b = sheetBehavior as SideSheetBehavior<*>
                var d: Int
                if (b.a.M(xVelocity)) {
                    d = 3
                } else {
                    if (b.a.a0(view, xVelocity)) {
                        if (b.a.Q(xVelocity, yVelocity) || b.a.P(view)) {
                            d = 5
                        } else {
                            d = 3
                        }
                    } else if (xVelocity == 0f || !(kotlin.math.abs(xVelocity) > kotlin.math.abs(yVelocity))) {
                        val left = view.left
                        // With left 100, A() 0 and B() 300, the distances are 100 and 200, so the
                        // state is 3.
                        if (kotlin.math.abs(left - b.a.A()) >= kotlin.math.abs(left - b.a.B())) {
                            d = 5
                        } else {
                            d = 3
                        }
                    } else {
                        d = 5
                    }
                }
                b.y(view, d, true) }
            else -> { val b = sheetBehavior as BottomSheetBehavior<*>
                // An upward fling (negative y) gives 3 when b.b is set. Otherwise it gives 3 at or
                // above E and 6 below it: top 200 with E 300 gives 3.
                val d = if (yVelocity < 0f) {
                    if (b.b) 3
                    else {
                        val top = view.top
                        System.currentTimeMillis()
                        if (top <= app.support.E) 3 else 6
                    }
                } else {
                    if (app.support.I && app.support.K(view, yVelocity)) {
                        // A vertical-dominant fling faster than b.d gives 5. Otherwise the
                        // position decides.
                        if (!(kotlin.math.abs(xVelocity) < kotlin.math.abs(yVelocity)) || !(yVelocity > b.d)) {
                            val top = view.top
                            val offset = app.support.T
                            // Integer midpoint: with C() 100 and T 400, the cut-off is 250, so top
                            // 260 gives 5.
                            if (top > (app.support.C() + offset) / 2) 5
                            else if (b.b || kotlin.math.abs(view.top - app.support.C()) < kotlin.math.abs(view.top - app.support.E)) 3
                            else 6
                        } else {
                            5
                        }
                    } else if (yVelocity != 0f && !(kotlin.math.abs(xVelocity) > kotlin.math.abs(yVelocity))) {
                        val top = view.top
                        // Ties between E and G go to 4.
                        if (b.b || kotlin.math.abs(top - app.support.E) >= kotlin.math.abs(top - app.support.G)) 4 else 6
                    } else {
                        val top = view.top
                        if (b.b) {
                            if (kotlin.math.abs(top - app.support.D) < kotlin.math.abs(top - app.support.G)) 3 else 4
                        } else {
                            val offset = app.support.E
                            if (top < offset) {
                                // This compares top itself, not its distance to zero, against the
                                // distance to G: top 50 with G 400 gives 3.
                                if (top < kotlin.math.abs(top - app.support.G)) 3 else 6
                            } else if (kotlin.math.abs(top - offset) >= kotlin.math.abs(top - app.support.G)) 4 else 6
                        }
                    }
                }
                app.support.L(view, d, true) }
        }
    }

    override fun l0(view: View, pointerId: Int): Boolean =
        when (kind) { 0 -> { val b = sheetBehavior as SideSheetBehavior<*>
                // Capture needs h to differ from 1 and the view to be the very instance that p
                // refers to.
                b.h != 1 && b.p?.get() === view }
            else -> { val b = sheetBehavior as BottomSheetBehavior<*>
                val state = app.support.L
                // Refuses capture in state 1 or when b0 is set. It also refuses in state 3 when
                // this pointer is Z and V's view can still scroll up.
                if (state != 1 && !b.b0 && (state != 3 || app.support.Z != pointerId || (app.support.V?.get() as View?)?.canScrollVertically(-1) != true)) {
                    System.currentTimeMillis()
                    app.support.U?.get() === view
                } else false }
        }

    /**
     * Kind 0 takes the bound from C_2.h with b.a.F() and b.a.E(). Other kinds return view.left, so
     * the sheet never moves sideways.
     */
    override fun y(view: View, left: Int): Int =
        when (kind) {
            0 -> {
                val b = sheetBehavior as SideSheetBehavior<*>
                C_2.h(left, b.a.F(), b.a.E())
            }
            else -> view.left
        }

    /**
     * Kind 0 keeps view.top. Otherwise C_2.h gets C() and R(), and R() is this class's
     * kind-dependent value, not a fixed one.
     */
    override fun z(view: View, top: Int): Int =
        when (kind) { 0 -> view.top
            else -> {
                val b = sheetBehavior as BottomSheetBehavior<*>
                C_2.h(top, app.support.C(), R())
            }
        }
}
