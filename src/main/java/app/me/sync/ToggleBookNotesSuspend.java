/*
 * Adds a BookNotes entry to the selected note list, or removes it if present, and publishes the
 * result as a new NoteState. The selection is copied from the state exposed by getState() and
 * toggled with equals-based contains and remove. It is then written into getUiState() in a
 * compareAndSet loop that copies every field and replaces only the fourteenth, the selected note
 * list.
 */
package app.me.sync;

import cn.belvolix.viewmodel.me.NoteViewModel;

import io.legado.app.data.entities.BookNotes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleBookNotesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NoteViewModel this$0;
   public final BookNotes $notes;

   public ToggleBookNotesSuspend(NoteViewModel viewModel, BookNotes notes, Continuation completion) {
      super(2, completion);
      this.this$0 = viewModel;
      this.$notes = notes;
   }

   /**
    * create and invoke build a new instance per launch with the same view model and notes, then
    * run invokeSuspend directly.
    */
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new ToggleBookNotesSuspend(this.this$0, this.$notes, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ToggleBookNotesSuspend)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ArrayList selected = new ArrayList();
      List current = ((NoteUiState)this.this$0.getState().getValue()).getSelectedNoteList();
      // A null selection counts as empty, so the first toggle yields a one-item list.
      if (current != null) {
         selected.addAll((Collection)current);
      }

      // Toggle the selection of these notes
      if (selected.contains(this.$notes)) {
         selected.remove(this.$notes);
      } else {
         selected.add(this.$notes);
      }

      MutableStateFlow uiState;
      Object expected;
      NoteState state;
      // Each retry rereads the state until no concurrent update came in between, but the same
      // toggled list from above is written every time.
      do {
         uiState = this.this$0.getUiState();
         expected = uiState.getValue();
         state = (NoteState)expected;
      } while(!uiState.compareAndSet(expected, state.copy(state.getSelectIndex(), state.getIndex(), state.getCurrentPage(), state.getRequest(), state.getRequestFinish(), state.getLoading(), state.getRefreshing(), state.getDelete(), state.getLoadMore(), state.getLoadMoreBook(), state.getNoteList(), state.getNoteBookList(), state.isEdit(), selected, state.getSelectedNoteBookList())));

      return Unit.INSTANCE;
   }
}
