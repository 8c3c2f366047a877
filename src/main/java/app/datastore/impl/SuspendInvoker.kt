package app.datastore.impl

// Wraps a suspend block in a new suspend lambda that calls it
internal fun suspendInvoker(block: suspend () -> Any?): suspend () -> Any? = { block() }
