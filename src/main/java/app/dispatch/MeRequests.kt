package app.dispatch

// The Me tab's refresh actions as MeRefreshLambda hands them to MeViewModel.dispatch, which reloads
// the whole tab for either.
object ReloadRequest

object UserInfoRequest
