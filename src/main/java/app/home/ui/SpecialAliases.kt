package app.home.ui

// The special-topic screen's names for its list loader (mode 0 search, 2 refresh, others load
// more) and its first-load effect body.
typealias SpecialViewModelCallback = SpecialListLoader

typealias SpecialLoadEffect = SpecialLoadJob
