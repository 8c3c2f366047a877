// Joins DataStore's storage connection (androidx.datastore.core.StorageConnection).
package G1

typealias i_2 = androidx.datastore.core.StorageConnection<*>
