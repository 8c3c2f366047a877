/*
 * Coroutine body for the "me" screen. When its action code is 1, it starts a MeDataLoader in the
 * view model's scope and sends a broadcast through InitManager using the activity. Any other
 * action code does nothing. create and invoke copy the three captured values into a fresh instance
 * and run it at once.
 */
package app.home.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import app.me.sync.MeDataLoader;

import cn.belvolix.viewmodel.me.MeViewModel;

import io.legado.app.InitManager;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MeRefreshJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Only the value 1 triggers any work. 0, 2 or any other value returns Unit without side
     * effects.
     */
    public final int action;
    public final MeViewModel viewModel;
    public final ComponentActivity receiver;

    public MeRefreshJob(int i, MeViewModel meViewModel, ComponentActivity componentActivity, Continuation continuation) {
        super(2, continuation);
        this.action = i;
        this.viewModel = meViewModel;
        this.receiver = componentActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MeRefreshJob(this.action, this.viewModel, this.receiver, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MeRefreshJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The loader is handed to the view model's scope rather than run here, so this body does
        // not wait for the reload before sending the broadcast. The loader's work is tied to the
        // view model's lifetime, not this coroutine's.
        if (this.action == 1) {
            // Launch the reload in the view model's scope
            X8.z_2.y(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MeDataLoader(this.viewModel, null), 3);
            // The activity is passed as the broadcast's context, so this job must not outlive a
            // usable activity.
            InitManager.Companion.getInstance().sendBroadcast(this.receiver, 0);
        }
        return Unit.INSTANCE;
    }
}
