/*
 * Coroutine body that hands each SongEntity in list, in iteration order, to the HistoryViewModel's
 * database insert, one call per element; an empty list inserts nothing. create passes the same
 * view model and list reference to each new instance, and invoke runs the body once with Unit
 * without suspending.
 */
package app.history2;

import com.torsanix.music.db.entities.SongEntity;
import com.torsanix.music.viewmodels.HistoryViewModel;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InsertSongsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HistoryViewModel viewModel;
    /**
     * Stored by reference and iterated only when the body runs, so changes made to the list before
     * then are seen.
     */
    public final List list;

    public InsertSongsContinuation(final HistoryViewModel historyViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.list = list;
        this.viewModel = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.list;
        return new InsertSongsContinuation(viewModel, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        InsertSongsContinuation insertSongsContinuation = (InsertSongsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        insertSongsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before any insert happens.
        ResultKt.throwOnFailure(obj);

        Iterator it = list.iterator();

        while (it.hasNext()) {
            // An element that is not a SongEntity throws ClassCastException here, after earlier
            // elements were already inserted.
            SongEntity songEntity = (SongEntity) it.next();
            viewModel.getDatabase().insert(songEntity);

        }

        return Unit.INSTANCE;
    }
}
