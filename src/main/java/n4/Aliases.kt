package n4

// The H5 page's view model as the play-event bridge handler (CaptchaBridgeHandler.NewPlayInstance)
// holds it beside the activity and the book id, as WebViewInitializer does.
typealias a_2 = cn.belvolix.viewmodel.web.NativeWebViewModel
