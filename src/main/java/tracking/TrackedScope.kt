package tracking

// BookActionDispatcher mode 4 is Compose runtime's nested-snapshot factory that the shrinker merged
// into it (the next snapshot id under the snapshot lock, then MutableSnapshot(id, invalid,
// readObserver, writeObserver)). Those runtime members are internal to the library and the app's
// code never takes mode 4, so these only hold the values that mode passes.

object ScopeIds {
    @JvmField
    val lock = Any()

    @JvmField
    var nextId = 0
}

/** What a tracked scope watches. */
open class ScopeState

class TrackedScope(
    val id: Int,
    val state: ScopeState,
    val check: (Any?) -> Any?,
    val handler: (Any?) -> Any?,
)
