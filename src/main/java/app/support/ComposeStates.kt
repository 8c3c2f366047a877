// Joins androidx.compose.runtime.State and MutableState, the states the reader's book actions
// read and set.
package app.support

typealias ComposeState = androidx.compose.runtime.State<Any?>

typealias MutableComposeState = androidx.compose.runtime.MutableState<Any?>
