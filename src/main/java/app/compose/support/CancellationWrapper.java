/*
 * Immutable box holding a CancellationException, so a cancellation can travel through the same
 * resume path as a normal result.
 */
package app.compose.support;

import java.util.concurrent.CancellationException;

/**
 * 包装CancellationException，用于标记协程取消.
 */
public final class CancellationWrapper {
    public final CancellationException cause;

    public CancellationWrapper(CancellationException cause) {
        this.cause = cause;
    }
}
