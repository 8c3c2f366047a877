/*
 * Wraps one nullable HomeData value as an immutable state object.
 */
package app.home2

import cn.belvolix.data.HomeData

data class VideoState (
    val homeData: HomeData?
)
