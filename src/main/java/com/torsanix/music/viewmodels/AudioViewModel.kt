package com.torsanix.music.viewmodels

import androidx.lifecycle.ViewModel
import app.history2.AudioUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The audio sheet's view model: the playing audio book's info and favourite status, which
 * LoadAudioInfoJob and CollectAudioJob (app.history2) fill in.
 */
class AudioViewModel : ViewModel() {
    val audioState = MutableStateFlow(AudioUiState(0, null))
    val uiState: StateFlow<AudioUiState> = audioState
}
