// Joins androidx.compose.runtime.State, the observed state the book list screens read.
package runtime

typealias ComposeState<T> = androidx.compose.runtime.State<T>
