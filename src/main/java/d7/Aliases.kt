// Joins dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.
package d7

/**
 * Pure alias: g_2 and HiltViewModelFactory are one type.
 */
typealias g_2 = dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
