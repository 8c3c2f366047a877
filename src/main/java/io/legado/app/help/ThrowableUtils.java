/*
 * Returns the Throwable produced by passing the input through two helper calls in turn.
 */
package io.legado.app.help;

public abstract class ThrowableUtils {

  public static Throwable unwrapThrowable(Throwable throwable) {
    Object failure = c8.p_2.j(throwable);
    return p7.h_2.a(failure);
  }
}
