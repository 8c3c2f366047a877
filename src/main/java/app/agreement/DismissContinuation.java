/*
 * Runs a dismiss step as a coroutine body: it calls the onDismiss action, then closes the dialog
 * handle when one was supplied. The body never suspends, so one invokeSuspend pass does all the
 * work and returns Unit. create copies both captured values into a fresh instance bound to a new
 * completion, and invoke runs that copy straight away.
 */
package app.agreement;

import app.dispatch.CloseableHandle;
import app.dispatch.DialogHandle;
import app.ui.Action;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public final class DismissContinuation extends SuspendLambda implements Function2 {
    public final Action onDismiss;
    public final DialogHandle dismissHandle;

    public DismissContinuation(Action onDismiss, DialogHandle dismissHandle, Continuation completion) {
        super(2, completion);
        this.onDismiss = onDismiss;
        this.dismissHandle = dismissHandle;
    }

    @Override
    public final @NotNull Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation) (new DismissContinuation(this.onDismiss, this.dismissHandle, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // onDismiss runs first, so if it throws, the handle stays open. A non-null handle must
        // also be a CloseableHandle, or the cast below throws ClassCastException.
        this.onDismiss.invoke();
        DialogHandle handle = this.dismissHandle;
        if (handle != null) {
            ((CloseableHandle) handle).close();
        }

        return Unit.INSTANCE;
    }
}
