/*
 * A ViewGroup that measures itself 0 by 0 and does no layout. It hides its children from
 * child-count queries and draws them only when at least one child, viewed as r1_2, has h set.
 * drawLayerChild lets callers draw one child onto a Canvas built from a k0.p_2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import A0.r1_2
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import A0.h

open class LayerHostView(context: Context) : ViewGroup(context) {
    @JvmField
    var drawingLayer: Boolean = false

    init {
        // Children must be able to draw outside this view's bounds, since onMeasure always reports
        // 0 by 0.
        setClipChildren(false)
        setTag(2131362110, true)
    }

    final override fun onLayout(z: Boolean, i: Int, i2: Int, i3: Int, i4: Int) {
    }

    final override fun onMeasure(i: Int, i2: Int) {
        setMeasuredDimension(0, 0)
    }

    // Children are only visible while a layer is being drawn
    override fun getChildCount(): Int {
        return if (this.drawingLayer) super.getChildCount() else 0
    }

    override fun dispatchDraw(canvas: Canvas) {
        // super.getChildCount is used so that the real count is seen while drawingLayer is still
        // false.
        val number = super.getChildCount()
        var i = 0
        while (true) {
            if (i >= number) {
                break
            } else {
                // The first child with h set triggers a single super.dispatchDraw for all
                // children, with drawingLayer true only while it runs; if no child has h set,
                // nothing is drawn.
                if ((getChildAt(i) as r1_2).h) {
                    this.drawingLayer = true
                    try {
                        super.dispatchDraw(canvas)
                        return
                    } finally {
                        this.drawingLayer = false
                    }
                }
                i++
            }
        }
    }

    fun drawLayerChild(drawContext: k0.p_2, view: View, j: Long) {
        super.drawChild(k0.d_2.a(drawContext), view, j)
    }
}
