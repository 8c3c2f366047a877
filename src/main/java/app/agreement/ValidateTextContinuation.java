/*
 * Moves input focus across a row of fields as text is typed, and hands on the text once it reaches
 * the required length. textState supplies a String, validators holds FocusRequester objects
 * indexed by character position, view is the FocusManager used to drop focus, and onValid receives
 * the final text. Each coroutine start runs the body once without suspending and returns Unit.
 */
package app.agreement;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

/*
 * Mientras el texto tenga menos de maxLength caracteres se activa el elemento
 * de validators en la posición textState.value.length; si no, se llama a onValid
 * con el texto.
 * */
@SuppressWarnings("all")
public final class ValidateTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState textState;
    public final int maxLength;
    public final List validators;
    public final FocusManager view;
    public final Function1 onValid;

    public ValidateTextContinuation(MutableState textState, int maxLength, List validators, FocusManager view, Function1 onValid, Continuation completion) {
        super(2, completion);
        this.textState = textState;
        this.maxLength = maxLength;
        this.validators = validators;
        this.view = view;
        this.onValid = onValid;
    }

    @Override
    public final @NotNull Continuation create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation) (new ValidateTextContinuation(this.textState, this.maxLength, this.validators, this.view, this.onValid, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ValidateTextContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        FocusRequester action;
        if (((String) this.textState.getValue()).length() < this.maxLength) {
            // getOrNull returns null for an index past the end of the list, so a short list leaves
            // focus unchanged. Example: maxLength 4 with text "12" focuses validators[2].
            action = (FocusRequester) CollectionsKt.getOrNull(this.validators, ((String) this.textState.getValue()).length());
            if (action != null) {
                action.requestFocus();
            }
        } else {
            // Focus is cleared without forcing, before onValid gets the current value. Example:
            // maxLength 4 with text "1234" lands here and passes "1234"; a maxLength of 0 always
            // lands here.
            this.view.clearFocus(false);
            this.onValid.invoke(this.textState.getValue());
        }

        return Unit.INSTANCE;
    }
}
