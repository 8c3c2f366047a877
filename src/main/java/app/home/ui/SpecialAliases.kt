package app.home.ui

// The special-topic screen's names for its list loader (mode 0 search, 2 refresh, others load
// more) and its first-load effect body.
typealias SpecialViewModelCallback = SpecialListLoader

typealias SpecialLoadEffect = SpecialLoadJob

// Its item actions: the read-gated player handler (BookSelectHandler2, mode 1) and the read-gated
// open by id (BookActionDispatcher, mode 0), remembered on the gate and the open callback.
typealias ActivityAction = BookSelectHandler2

@Suppress("UNCHECKED_CAST", "FunctionName")
fun CombinedOpenAction(canRead: (Any?) -> Any?, open: (String) -> Unit, mode: Int) =
    BookActionDispatcher(canRead, open as (Any?) -> Any?, mode)
