/*
 * Exposes one static kotlin.Lazy built from a reference to getSingleThreadExecutor.
 */
package io.legado.app.help;

public abstract class LazyInstance {
    public static final kotlin.Lazy singleThreadExecutorDelegate = d8.m.u(SingleThreadExecutorProviderKt::getSingleThreadExecutor);
}
