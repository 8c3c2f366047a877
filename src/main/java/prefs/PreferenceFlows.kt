package prefs

import android.content.Context
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The value stored under key as the preferences change (null while none is stored); kind 0 is the only one. */
class KeyedFlow<T>(private val data: Flow<Preferences>, private val key: Preferences.Key<T>, private val kind: Int) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) = data.map { it[key] }.collect(collector)
}

/** A float preference as a screen holds it: its current value in state, and update storing a new one from scope. */
class PreferenceState(
    @JvmField val state: State<Any?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val key: Preferences.Key<Float>
) {
    fun update(value: Float) {
        scope.launch { PreferenceStore.dataStore(context).edit { it[key] = value } }
    }
}
