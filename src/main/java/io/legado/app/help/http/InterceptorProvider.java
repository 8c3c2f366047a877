/*
 * Hands out the shared interceptor instance held on ObsoleteUrlFactory$UnexpectedException.
 */
package io.legado.app.help.http;

import okhttp3.Interceptor;

public final class InterceptorProvider {
   public static Interceptor getInterceptor() {
      return ObsoleteUrlFactory$UnexpectedException.INTERCEPTOR;
   }
}
