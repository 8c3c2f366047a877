package app.compose.support;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import X8.a_2;

/**
 * 协程结束时把结果、取消或异常交给 ResultHolder 的回调
 */
public final class CoroutineBridge extends a_2 {
    public final ResultHolder bridgeState;

    public CoroutineBridge(final CoroutineContext uCtx) {
        super(uCtx, true);
        this.bridgeState = new ResultHolder(this);
    }

    /**
     * Cancellation is handed to the callback as a normal value wrapped in CancellationWrapper;
     * other throwables go through tryResumeWithException.
     */
    @Override
    public final void d0(final Throwable th, boolean is_processed) {
        ResultHolder holder = this.bridgeState;
        boolean thisObjectIsDispatched = th instanceof CancellationException;
        if (thisObjectIsDispatched) {
            holder.callback.resume(new CancellationWrapper((CancellationException) th));
        } else if (holder.callback.tryResumeWithException(th)) {
            // Marked handled only when the callback accepted the exception.
            holder.handled = true;
        }
    }

    @Override
    public final void e0(final Object uResult) {
        bridgeState.callback.resume(uResult);
    }
}
