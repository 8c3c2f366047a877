/*
 * Suspend lambda that takes a MutablePreferences and stores true under PlayerFlags.flagKey, the
 * counterpart of DisableFlagSuspend. invoke builds a fresh copy through create, with the
 * preferences as its argument, and runs invokeSuspend at once. The body never suspends, so the
 * write is done before invoke returns Unit.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import settings.PlayerFlags;
import kotlin.ResultKt;

public final class EnableFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;

    public EnableFlagSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy always gets arity 2, whatever arity this instance was built with, and it owns
        // the argument.
        EnableFlagSuspend lambda = new EnableFlagSuspend(2, completion);
        lambda.argument = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object store, Object completion) {
        EnableFlagSuspend lambda = (EnableFlagSuspend) this.create((MutablePreferences) store, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.argument).set(PlayerFlags.flagKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
