package app.favorites;

import app.media.data.TransformFlow;

import kotlinx.coroutines.flow.StateFlow;
import a9.T_2;
import a9.W_2;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public class FavoritesViewModel extends ViewModel {

    public final MutableStateFlow uiState;

    public final StateFlow state;

    /**
     * Re-reads uiState on every attempt and retries until i accepts a copy of it that carries z in
     * the ninth argument slot.
     */
    public final void setRefreshing(boolean z) {
        MutableStateFlow mutableStateFlow;
        Object state;
        do {
            mutableStateFlow = uiState;
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, EditState.copy((EditState) state, 0, false, false, false, false, false, false, null, z, null, null, 1791)));
    }


    public FavoritesViewModel() {
        MutableStateFlow createState = T_2.c(new EditState(1, true, false, false, false, false, true, null, false, null, null));
        uiState = createState;
        // state follows uiState through TransformFlow kind 1 in viewModelScope, so it stops with
        // the ViewModel; its initial value copies every field of the starting EditState.
        state = T_2.p(new TransformFlow(createState, 1),
                ViewModelKt.getViewModelScope(this),
                W_2.a,
                new EditUiState(
                        ((EditState) createState.getValue()).index,
                        ((EditState) createState.getValue()).request,
                        ((EditState) createState.getValue()).requestFinish,
                        ((EditState) createState.getValue()).loading,
                        ((EditState) createState.getValue()).refreshing,
                        ((EditState) createState.getValue()).delete,
                        ((EditState) createState.getValue()).loadMore,
                        ((EditState) createState.getValue()).list,
                        ((EditState) createState.getValue()).isEdit,
                        ((EditState) createState.getValue()).selected,
                        ((EditState) createState.getValue()).data));
    }

    /**
     * Returns the same object as uiState, typed as StateFlow.
     */
    public final StateFlow getUiState() {
        return uiState;
    }

}
