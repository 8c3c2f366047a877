package readprogress

import cn.belvolix.viewmodel.home.ProgressListViewModel

/** The reading-progress list's first-load effect (LaunchedEffect(Unit)): asks the view model for page one. */
class LoadProgressEffect(private val viewModel: ProgressListViewModel?, private val completion: Any?) : D7.n_2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        viewModel?.search()
        return Unit
    }
}
