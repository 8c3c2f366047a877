package purchased

import cn.belvolix.viewmodel.me.PurchasedBooksViewModel

/** The purchased list's first-load effect (LaunchedEffect(Unit)): asks the view model for page one. */
class LoadPurchasedEffect(private val viewModel: PurchasedBooksViewModel?, private val completion: Any?) : D7.n_2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        viewModel?.search()
        return Unit
    }
}
