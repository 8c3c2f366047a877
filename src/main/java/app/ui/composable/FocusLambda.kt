package app.ui.composable

import S.q_2
import T0.a_2
import x.A_2
import x.b0_2
import x.e_2
import x.h0_2
import x.a
import x0.H_2
import x0.K_2
import androidx.compose.ui.unit.offset
import T0.a
import S.*
import x0.*

/**
 * Arguments are cast inside each constant, so a value of the wrong type throws instead of
 * returning.
 */
enum class FocusLambda : (Any?, Any?, Any?) -> Any? {
  UPDATE_FOCUS_A {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      // Skip to the end of the group when the composer reports nothing to redo
      if (((p3 as Number).toInt() and 0x11) == 16) {
        // Reached only when bit 4 of p3 is set and bit 0 is clear, e.g. 16 or 48 but not 17.
        val composer = p2 as q_2
        if (composer.G()) {
          composer.U()
        }
      }
      return Unit
    }
  },

  UPDATE_FOCUS_B {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      // Skip to the end of the group when the composer reports nothing to redo
      if (((p3 as Number).toInt() and 0x11) == 16) {
        val composer = p2 as q_2
        if (composer.G()) {
          composer.U()
        }
      }
      return Unit
    }
  },

  MEASURE_CURSOR {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      val scope = p1 as K_2
      val constraints = (p3 as a_2).a
      val paddingPx = scope.Y(PaddingDefaults.verticalPadding)
      // Measure with room for the padding above and below, then drop it from the reported height
      val contentPlaceable = (p2 as H_2).o((p3 as a_2).offset(0, paddingPx * 2).a)

      // For example, paddingPx 4 and contentPlaceable.b 30 report a height of 22.
      return scope.e0(
        contentPlaceable.a,
        contentPlaceable.b - paddingPx * 2,
        emptyMap(),
        PaddedPlacement(contentPlaceable, paddingPx, 0)
      )
    }
  },

  FOCUS_STATE_COLOR {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      val segment = p1 as b0_2
      val composer = p2 as q_2
      composer.Z(-1635067817)
      val focused = ViewFindUtil.Focused
      val unfocusedEmpty = ViewFindUtil.UnfocusedEmpty

      // Branches are tried in order, so a segment matching several pairs takes the first.
      val spec: Any? = when {
        segment.a(focused, unfocusedEmpty) -> e_2.s(67, 0, A_2.d, 2)

        segment.a(unfocusedEmpty, focused) || segment.a(ViewFindUtil.UnfocusedNotEmpty, unfocusedEmpty) ->
          h0_2(83, 67, A_2.d)

        else -> e_2.r(0.0f, 7, null)
      }
      // Pairs with the Z call above; the when never returns early, so this always runs.
      composer.t(false)
      return spec
    }
  };

  abstract override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
}
