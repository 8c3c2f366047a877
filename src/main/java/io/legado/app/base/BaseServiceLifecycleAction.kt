/*
 * Wraps a BaseService as a no-argument callable; invoking it tests whether the service's lifecycle
 * scope is active.
 */
package io.legado.app.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive

class BaseServiceLifecycleAction(private val service: BaseService) : Function0<Unit> {
   override fun invoke() {
      if (service.lifecycleScope.isActive) {
      }

   }
}
