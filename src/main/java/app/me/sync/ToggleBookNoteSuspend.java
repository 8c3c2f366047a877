/*
 * Adds a BookNote to the selected note-book list, or removes it if already there, and publishes
 * the result as a new NoteState. The selection is copied from the state exposed by getState() and
 * toggled with equals-based contains and remove. It is then written into getUiState() in a
 * compareAndSet loop, which copies every NoteState field and replaces only the last one.
 */
package app.me.sync;

import cn.belvolix.viewmodel.me.NoteViewModel;

import io.legado.app.data.entities.BookNote;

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

public final class ToggleBookNoteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NoteViewModel this$0;
   public final BookNote $note;

   public ToggleBookNoteSuspend(NoteViewModel viewModel, BookNote note, Continuation completion) {
      super(2, completion);
      this.this$0 = viewModel;
      this.$note = note;
   }

   /**
    * create and invoke build a new instance per launch with the same view model and note, then run
    * invokeSuspend directly.
    */
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new ToggleBookNoteSuspend(this.this$0, this.$note, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ToggleBookNoteSuspend)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ArrayList selected = new ArrayList();
      List current = ((NoteUiState)this.this$0.getState().getValue()).getSelectedNoteBookList();
      // A null selection counts as empty, so the first toggle yields a one-item list.
      if (current != null) {
         selected.addAll((Collection)current);
      }

      // Toggle the selection of this note
      if (selected.contains(this.$note)) {
         selected.remove(this.$note);
      } else {
         selected.add(this.$note);
      }

      MutableStateFlow uiState;
      Object expected;
      NoteState state;
      // The loop rereads the state and retries until no concurrent update came in between, reusing
      // the toggled list computed above on each try.
      do {
         uiState = this.this$0.getUiState();
         expected = uiState.getValue();
         state = (NoteState)expected;
      } while(!uiState.compareAndSet(expected, state.copy(state.getSelectIndex(), state.getIndex(), state.getCurrentPage(), state.getRequest(), state.getRequestFinish(), state.getLoading(), state.getRefreshing(), state.getDelete(), state.getLoadMore(), state.getLoadMoreBook(), state.getNoteList(), state.getNoteBookList(), state.isEdit(), state.getSelectedNoteList(), selected)));

      return Unit.INSTANCE;
   }
}
