/*
 * Immutable snapshot of the loading, favorite status, share event and top bar flags; it is changed
 * by copy.
 */
package app.nativeweb.state

import com.torsanix.music.db.entities.ShareEvent

data class NativeWebState(
    val loading: Boolean,
    val favoriteStatus: Int?,
    val share: ShareEvent?,
    val topBarStatus: Boolean,
)
