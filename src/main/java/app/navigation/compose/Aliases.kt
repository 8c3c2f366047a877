@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins navigation-compose's dialog host pieces: DialogNavigator, its Destination and the content it
// holds (internal there), and an entry's owners provider (LocalOwnersProvider).
package app.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

typealias DialogNavigator = androidx.navigation.compose.DialogNavigator

/** The dialog host's destination, a DialogNavigator.Destination, by its base type (its content is internal there). */
typealias DialogDestination = androidx.navigation.NavDestination

@Composable
fun NavBackStackEntry.ProvideEntryOwners(saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) =
    LocalOwnersProvider(saveableStateHolder, content)

/** The destination's content for [entry]. */
@Composable
fun DialogDestination.content(entry: NavBackStackEntry) = (this as androidx.navigation.compose.DialogNavigator.Destination).destinationContent()(entry)

private fun androidx.navigation.compose.DialogNavigator.Destination.destinationContent(): @Composable (NavBackStackEntry) -> Unit = content
