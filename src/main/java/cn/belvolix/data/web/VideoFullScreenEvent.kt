/*
 * Carries two required Boolean flags, status and isLandscape, neither with a default.
 */
package cn.belvolix.data.web

data class VideoFullScreenEvent(
    val status: Boolean,
    val isLandscape: Boolean
)
