/*
 * Decides, each time this coroutine body runs, whether to ask for more items. It calls onPrefetch
 * once when no load is in progress, more items remain, and fewer than two entries lie between
 * startIndex and the end of items. Both flags and the index are fixed when the instance is built,
 * but the list size is read at run time. The body never suspends and returns Unit.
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

@SuppressWarnings("all")
public final class PrefetchPageLastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLoading;
    public final boolean hasMore;
    public final List items;
    public final int startIndex;
    public final Function0 onPrefetch;

    public PrefetchPageLastContinuation(boolean isLoading, boolean hasMore, List items, int startIndex, Function0 onPrefetch, Continuation completion) {
        super(2, completion);
        this.isLoading = isLoading;
        this.hasMore = hasMore;
        this.items = items;
        this.startIndex = startIndex;
        this.onPrefetch = onPrefetch;
    }

    @Override
    public final @NotNull Continuation create(Object value, @NotNull Continuation<?> completion) {
        Function0 prefetch = this.onPrefetch;
        return (Continuation)(new PrefetchPageLastContinuation(this.isLoading, this.hasMore, this.items, this.startIndex, prefetch, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrefetchPageLastContinuation)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // For example, 5 items with startIndex 4 gives 1 and calls onPrefetch, while startIndex 3
        // gives 2 and does not. An empty list with startIndex 0 gives 0, so it also triggers.
        if (!this.isLoading && this.hasMore && this.items.size() - this.startIndex < 2) {
            this.onPrefetch.invoke();
        }

        return Unit.INSTANCE;
    }
}
