/*
 * Wraps a fixed Application so callers can fetch it as a no-argument function.
 */
package io.legado.app.base

import android.app.Application

class ApplicationProvider(private val application: Application) : Function0<Application> {
   override fun invoke(): Application {
      return application;
   }
}
