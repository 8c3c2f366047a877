/*
 * Four-argument callback switched on mode. Modes 0 and 1 open a category through the view model.
 * Mode 2 renders the slide screen route for the NavBackStackEntry in p2. Any other mode renders
 * the UserInfo route with TitleAndComposableLambda mode 1 as its content. The rendering modes take
 * p3 as the Composer and ignore p1 and p4.
 */
package app.navigation2

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.screens.EntryContentLambda
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

class ComposableSlideLambda(val viewModel: NavActions2, val mode: Int) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
    when (mode) {
      0 -> {
        // Only the third value is form-encoded, so "a b" arrives as "a+b"; a null third value
        // passes through as null, but a null first value fails the String cast.
        viewModel.openCategory(p1 as String, p2 as String?, (p3 as String?)?.let { URLEncoder.encode(it) }, p4 as String?)
        return Unit
      }
      1 -> {
        viewModel.openCategory(p1 as String, p2 as String?, (p3 as String?)?.let { URLEncoder.encode(it) }, p4 as String?)
        return Unit
      }
      2 -> {
        RouteScreen(NavRoutes.slideScreen.route, false, EntryContentLambda(2, p2 as NavBackStackEntry, viewModel), p3 as Composer, 384, 2)
        return Unit
      }

      else -> { RouteScreen("UserInfo", false, TitleAndComposableLambda(viewModel, 1), p3 as Composer, 384, 2); return Unit }
    }
  }
}
