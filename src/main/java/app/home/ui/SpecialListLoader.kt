package app.home.ui

import cn.belvolix.viewmodel.home.SpecialViewModel

class SpecialListLoader(
    private val model: SpecialViewModel,
    private val specialId: String,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Every mode spreads specialId (the list reads only the first id). Modes other than 0
        // and 2 load more, 20 at a time.
        val initKey = arrayOf(specialId)
        when (mode) {
            0 -> model.search(*initKey)
            1 -> model.loadMore(20, *initKey)
            2 -> model.refresh(20, *initKey)
            else -> model.loadMore(20, *initKey)
        }
    }
}
