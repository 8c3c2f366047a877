/*
 * Suspend lambda that calls dismiss on the PlayerController it was built with. invoke makes a new
 * copy through create, which drops the scope argument and carries over only the controller, then
 * runs invokeSuspend right away. Nothing in it suspends, so dismiss has run by the time invoke
 * returns Unit.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import app.transition.PlayerController;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DismissSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerController onDismiss;

    public DismissSuspend(PlayerController onDismiss, Continuation completion) {
        super(2, completion);
        this.onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is dropped; only the captured controller is kept.
        Continuation lambda = new DismissSuspend(onDismiss, completion);
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DismissSuspend lambda = (DismissSuspend) this.create((CoroutineScope) scope, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.onDismiss.dismiss();
        return Unit.INSTANCE;
    }
}
