// Joins the shrinker's names in package E1 to DataStore's states (androidx.datastore.core.State:
// c0_2 State, c_2 Data, V_2 ReadException, T_2 Final, f0_2 UnInitialized). They are internal to
// datastore-core, so this file sees them as the module's friend.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package E1

typealias c0_2 = androidx.datastore.core.State<*>
typealias c_2 = androidx.datastore.core.Data<*>
typealias V_2 = androidx.datastore.core.ReadException<*>
typealias T_2<T> = androidx.datastore.core.Final<T>
typealias f0_2 = androidx.datastore.core.UnInitialized

/** Data.value */
val androidx.datastore.core.Data<*>.b: Any? get() = value

/** ReadException.readException */
val androidx.datastore.core.ReadException<*>.b: Throwable get() = readException
