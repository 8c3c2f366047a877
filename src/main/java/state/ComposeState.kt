// Joins androidx.compose.runtime.State, the observed state the book actions read `.value` from.
package state

typealias ComposeState = androidx.compose.runtime.State<Any?>
