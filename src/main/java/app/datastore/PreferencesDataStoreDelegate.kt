/*
 * Lazily creates one preferences DataStore per delegate and exposes it as a read-only property of
 * any Context. The first read runs the migration producer and builds the store on the given scope;
 * later reads return the cached instance.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferencesDataStoreDelegate(
    val fileName: String,
    private val producer: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()
    @Volatile private var cachedValue: DataStore<Preferences>? = null
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the volatile field lets cached reads skip the lock, and the
        // inner null check stops racing threads from creating two stores over one file.
        return cachedValue ?: synchronized(lock) {
            if (cachedValue == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = producer(applicationContext)
                cachedValue = PreferenceDataStoreFactory.create(null, migrations, scope) {
                    applicationContext.preferencesDataStoreFile(fileName)
                }
            }
            cachedValue!!
        }
    }
}
