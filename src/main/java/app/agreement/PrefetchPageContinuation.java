/*
 * Checks, once per coroutine run, whether the next page should be requested, and calls onPrefetch
 * a single time when it should. The two flags and the index are fixed when the instance is built,
 * while the list's size is read only when the body runs. create copies every captured input onto a
 * new completion, and invoke runs that copy at once. The body never suspends and always returns
 * Unit.
 */
package app.agreement;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

/*
 * Se pide más contenido cuando no se está cargando, quedan elementos por cargar
 * y faltan menos de dos elementos hasta el final de la lista.
 * */
@SuppressWarnings("all")
public final class PrefetchPageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLoading;
    public final boolean hasMore;
    public final List items;
    public final int startIndex;
    public final Function0 onPrefetch;

    public PrefetchPageContinuation(boolean isLoading, boolean hasMore, List items, int startIndex, Function0 onPrefetch, Continuation completion) {
        super(2, completion);
        this.isLoading = isLoading;
        this.hasMore = hasMore;
        this.items = items;
        this.startIndex = startIndex;
        this.onPrefetch = onPrefetch;
    }

    @Override
    public final @NotNull Continuation create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation)(new PrefetchPageContinuation(this.isLoading, this.hasMore, this.items, this.startIndex, this.onPrefetch, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrefetchPageContinuation)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Example: with 10 items, startIndex 9 leaves 1 and triggers a prefetch, while 8 leaves 2
        // and does not. A startIndex at or past the end gives 0 or less and also triggers.
        if (!this.isLoading && this.hasMore && this.items.size() - this.startIndex < 2) {
            this.onPrefetch.invoke();
        }

        return Unit.INSTANCE;
    }
}
