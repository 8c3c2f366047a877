/*
 * Keeps an EditState of edit flag and selection, starting as false and null, in uiState; this
 * package's ToggleSongContinuation updates it. state is built by T_2.p from a TransformFlow over
 * uiState, the view-model scope, W_2.a, and an EditUiState copied from the initial value.
 */
package app.history2;

import app.media.data.TransformFlow;

import kotlinx.coroutines.flow.StateFlow;
import a9.T_2;
import a9.W_2;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public class HistoryStateViewModel extends ViewModel {

    public final MutableStateFlow uiState;

    public final StateFlow state;


    public HistoryStateViewModel() {
        MutableStateFlow createState = T_2.c(new EditState(false, null));
        uiState = createState;
        state = T_2.p(new TransformFlow(createState, 3),
                ViewModelKt.getViewModelScope(this),
                W_2.a,
                new EditUiState(
                        ((EditState) createState.getValue()).isEdit(),
                        ((EditState) createState.getValue()).getSelected()));

    }

}
