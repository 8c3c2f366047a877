package app.youzan

/**
 * The shop SDK helper that logout touches before YouzanSDK.userLogout; it holds no state.
 */
object YouzanHelper {
    fun getInstance(): YouzanHelper = this
}
