/*
 * Computes one of two values, chosen by index. Index 0 gives the coordinator of the holder's lazy
 * connection. Any other index registers the storage's canonical path as active under a shared lock
 * and then opens a new file storage connection for that path.
 */
package app.datastore.impl

import app.datastore.serializer.StoreSerializer
import app.datastore.storage.FileStorage
import app.datastore.storage.FileStorageConnection
import app.datastore.storage.StorageCallback

import kotlin.jvm.internal.Lambda

internal class StoreLambda(private val holder: StoreHolder, private val index: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // Reading the Lazy value creates the connection on first access.
            0 -> return holder.connectionLazy.value.coordinator
            else -> {
                val storage = holder.storage as FileStorage
                val path = storage.canonicalPath.value.toString()
                // Only one active store per file is allowed
                synchronized(FileStorage.activeFilesLock) {
                    val activeFiles = FileStorage.activeFiles
                    // The check and the add share one lock, so they act as a single step. A path
                    // already in the set throws IllegalStateException and leaves the set
                    // unchanged.
                    check(!activeFiles.contains(path)) {
                        "There are multiple DataStores active for the same file: $path. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(path)
                }
                return FileStorageConnection(
                    storage.fileSystem,
                    storage.canonicalPath.value,
                    StoreSerializer,
                    storage.coordinatorProducer(storage.canonicalPath.value, storage.fileSystem) as StoreCoordinator,
                    StorageCallback(storage, 1)
                )
            }
        }
    }
}
