// Route names the decompiled tables read: ComposableSlideLambda's slide screen is the verify-code login route.
package app.navigation2

object NavRoutes {
    @JvmField val slideScreen = LoginVerifyCodeRoute.route
}
