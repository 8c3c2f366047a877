/*
 * Fills a view's outline according to kind: kind 0 copies the outline reached through the view's e
 * field and throws if that is null, while every other kind sets a view-sized rectangle with zero
 * alpha.
 */
package app.dispatch

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ClipOutlineProvider(val kind: Int) : ViewOutlineProvider() {
  override fun getOutline(view: View, outline: Outline) {
    when (kind) {
      0 -> {
        val layerOutline = (view as r1_2).e.b()!!
        outline.set(layerOutline)
      }
      1 -> {
        outline.setRect(0, 0, view.width, view.height)
        outline.setAlpha(0.0f)
      }
      else -> {
        outline.setRect(0, 0, view.width, view.height)
        outline.setAlpha(0.0f)
      }
    }
  }
}
