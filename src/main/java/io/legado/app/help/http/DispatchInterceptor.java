/*
 * One OkHttp interceptor class whose variant picks the target: 0 forwards the chain to
 * ObsoleteUrlFactory$UnexpectedException.intercept, and any other value forwards it to
 * HttpInterceptors.intercept.
 */
package io.legado.app.help.http;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DispatchInterceptor implements Interceptor {
   public final int variant;

   public DispatchInterceptor(int i) { this.variant = i; }

   @Override public final Response intercept(Interceptor.Chain chain) {
      switch (variant) {
         case 0: return ObsoleteUrlFactory$UnexpectedException.intercept(chain);
         default: return HttpInterceptors.intercept(chain);
      }
   }
}
