package app.popup

import cn.belvolix.viewmodel.web.NativeWebViewModel

/**
 * The popup follow-up the play-event bridge handler (CaptchaBridgeHandler.NewPlayInstance) hands to
 * MainActivity.handlePlayEvent: its kind, the book id and the H5 page's view model. Nothing builds that
 * handler and no other code names this, so what it runs is not known: it holds its values only.
 */
class PopupActions(val kind: Int, val bookId: String, val model: NativeWebViewModel)
