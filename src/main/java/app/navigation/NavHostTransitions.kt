// Joins navigation-compose's ComposeNavigator (its internal isPop as useAnimation), ComposeNavigator.Destination
// (its internal pop/enter/exit transition lambdas) and DialogNavigator.Destination, as NavHost's lookups read them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

typealias ComposableNavigator = ComposeNavigator
typealias ComposableDestination = ComposeNavigator.Destination
typealias DialogDestination = DialogNavigator.Destination

val ComposeNavigator.useAnimation get() = isPop

val ComposeNavigator.Destination.selectedBounds get() = popEnterTransition
val ComposeNavigator.Destination.unselectedBounds get() = enterTransition
val ComposeNavigator.Destination.selectedTarget get() = popExitTransition
val ComposeNavigator.Destination.unselectedTarget get() = exitTransition

/** The entry being shown (the transition's target) and the one being left. */
fun AnimatedContentTransitionScope<NavBackStackEntry>.backStackEntry() = targetState
fun AnimatedContentTransitionScope<NavBackStackEntry>.parentEntry() = initialState
