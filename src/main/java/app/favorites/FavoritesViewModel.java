/*
 * Keeps an eleven-field EditState in uiState and derives state from it. setEdit and this package's
 * ToggleSongContinuation change uiState only through compare-and-set loops. Each loop copies every
 * field from one snapshot and replaces one, so a concurrent write to another field causes a retry
 * rather than being overwritten.
 */
package app.favorites;

import app.media.data.TransformFlow;

import kotlinx.coroutines.flow.StateFlow;
import a9.T_2;
import a9.W_2;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public class FavoritesViewModel extends ViewModel {

    public final MutableStateFlow<EditState> uiState;

    /**
     * Assigned once in the constructor from uiState; this class never writes it again.
     */
    public final StateFlow<EditUiState> state;

    /**
     * Re-reads uiState on every attempt and retries until it accepts a copy of it that carries edit
     * as isEdit, the ninth argument slot.
     */
    public final void setEdit(boolean edit) {
        MutableStateFlow<EditState> mutableStateFlow;
        EditState state;
        // compareAndSet fails if another writer replaced the value after getValue, so the loop
        // starts over with the newer snapshot.
        do {
            mutableStateFlow = uiState;
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, state.copy(state.getIndex(), state.getRequest(), state.getRequestFinish(), state.getLoading(), state.getRefreshing(), state.getDelete(), state.getLoadMore(), state.getList(), edit, state.getSelected(), state.getData())));
    }


    public FavoritesViewModel() {
        // The initial EditState is wrapped by T_2.c. state is then built by T_2.p from four
        // things: a TransformFlow over that same flow, the view-model scope, W_2.a, and an
        // EditUiState whose eleven values are read from the initial EditState.
        MutableStateFlow<EditState> createState = T_2.c(new EditState(1, true, false, false, false, false, true, null, false, null, null));
        uiState = createState;
        state = T_2.p(new TransformFlow(createState, 1),
                ViewModelKt.getViewModelScope(this),
                W_2.a,
                new EditUiState(
                        createState.getValue().getIndex(),
                        createState.getValue().getRequest(),
                        createState.getValue().getRequestFinish(),
                        createState.getValue().getLoading(),
                        createState.getValue().getRefreshing(),
                        createState.getValue().getDelete(),
                        createState.getValue().getLoadMore(),
                        createState.getValue().getList(),
                        createState.getValue().isEdit(),
                        createState.getValue().getSelected(),
                        createState.getValue().getData()));
    }

    /**
     * Returns the same object as uiState, typed as StateFlow.
     */
    public final StateFlow getUiState() {
        return uiState;
    }

}
