/*
 * Coroutine body that opens BookShareImgActivity for a book, passing the book as an extra. When no
 * book is given, it opens nothing. create and invoke copy the book and activity into a fresh
 * instance and run it at once, with no suspension point.
 */
package app.home.ui;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import io.legado.app.data.entities.share.Book;
import io.legado.app.share.img.BookShareImgActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ShareBookJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * May be null. A null book skips the launch entirely.
     */
    public final Book book;
    /**
     * Used both as the intent's source context and as the component that starts the activity.
     */
    public final ComponentActivity context;

    public ShareBookJob(Book book, ComponentActivity componentActivity, Continuation continuation) {
        super(2, continuation);
        this.book = book;
        this.context = componentActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShareBookJob(this.book, this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShareBookJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Book book = this.book;
        // The book is read once into a local, so the check and the use see the same reference.
        if (book != null) {
            ComponentActivity componentActivity = this.context;
            Intent intent = new Intent(componentActivity, BookShareImgActivity.class);
            intent.addFlags(268435456);
            // The cast picks the Parcelable overload of putExtra. It throws if this Book instance
            // is not Parcelable.
            intent.putExtra("book", (android.os.Parcelable) book);
            componentActivity.startActivity(intent);
            return Unit.INSTANCE;
        }
        return null;
    }
}
