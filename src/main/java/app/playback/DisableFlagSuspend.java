/*
 * Suspend lambda that takes a MutablePreferences and stores false under PlayerFlags.flagKey.
 * invoke builds a fresh copy through create, with the preferences as its argument, and runs
 * invokeSuspend on it at once. The body never suspends, so the write is done before invoke returns
 * Unit.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import settings.PlayerFlags;
import kotlin.ResultKt;

public final class DisableFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; holds the preferences that invokeSuspend edits.
     */
    public Object argument;

    public DisableFlagSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DisableFlagSuspend lambda = new DisableFlagSuspend(2, completion);
        lambda.argument = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object store, Object completion) {
        DisableFlagSuspend lambda = (DisableFlagSuspend) this.create((MutablePreferences) store, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if a failed result was passed in; invoke always passes Unit, so the write goes
        // ahead.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.argument).set(PlayerFlags.flagKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
