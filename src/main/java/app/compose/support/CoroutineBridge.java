/*
 * Runs as a coroutine that reports how it ended to the callback of a ResultHolder it creates for
 * itself. A normal finish resumes the callback with the result. A CancellationException is wrapped
 * in a CancellationWrapper and resumed as a value, while any other failure goes through
 * tryResumeWithException.
 */
package app.compose.support;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

/**
 * 协程结束时把结果、取消或异常交给 ResultHolder 的回调
 */
public final class CoroutineBridge extends AbstractCoroutine {
    public final ResultHolder bridgeState;

    public CoroutineBridge(final CoroutineContext uCtx) {
        // The two true flags make AbstractCoroutine attach to the parent job found in the context
        // and start in the active state.
        super(uCtx, true, true);
        this.bridgeState = new ResultHolder(this);
    }

    @Override
    protected final void onCancelled(final Throwable th, boolean is_processed) {
        ResultHolder holder = this.bridgeState;
        boolean thisObjectIsDispatched = th instanceof CancellationException;
        if (thisObjectIsDispatched) {
            holder.callback.resume(new CancellationWrapper((CancellationException) th));
        } else if (holder.callback.tryResumeWithException(th)) {
            holder.handled = true;
        }
    }

    @Override
    protected final void onCompleted(final Object uResult) {
        bridgeState.callback.resume(uResult);
    }
}
