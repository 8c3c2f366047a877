/*
 * Two-argument callback. Mode 0 passes a String and an Int to setTitleAndAction. Any other mode
 * uses p1 as the Composer, ignores p2 and shows EditProfileScreen, whose finish callback calls
 * onFinishEditProfile.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.books.EditProfileScreen
import kotlin.jvm.internal.Lambda

class TitleAndComposableLambda(val viewModel: NavActions2, val mode: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
  override fun invoke(p1: Any, p2: Any): Any {
    when (mode) {
      0 -> {
        viewModel.setTitleAndAction(p1 as String, p2 as Int)
        return Unit
      }

      else -> { (@Composable { EditProfileScreen(next = { viewModel.onFinishEditProfile() }) } as (Composer, Int) -> Unit)(p1 as Composer, 0); return Unit }
    }
  }
}
