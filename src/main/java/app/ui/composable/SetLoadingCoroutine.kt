package app.ui.composable

import Q.x0_2
import X8.z_2
import kotlinx.coroutines.CoroutineScope
import y.k0_2
import y.n0_2

suspend fun SetLoadingCoroutine(
    state: x0_2,
    source: k0_2,
    block: suspend CoroutineScope.() -> Unit
) {
    // The flag is set before the call and cleared once it returns or throws, so it spans the
    // whole call.
    state.j.value = true
    try {
        val flow = state.o
        val loading = state.n;
        z_2.h(n0_2(source, flow, block, loading, null))
    } finally {
        state.j.value = false
    }
}
