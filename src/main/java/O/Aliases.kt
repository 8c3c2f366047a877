// Joins androidx.compose.material.pullrefresh.PullRefreshState (m).
package O

typealias m = androidx.compose.material.pullrefresh.PullRefreshState
