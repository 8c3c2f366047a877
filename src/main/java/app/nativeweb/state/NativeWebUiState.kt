/*
 * Holds the same four fields as NativeWebState in a separate immutable type.
 */
package app.nativeweb.state

import com.torsanix.music.db.entities.ShareEvent

data class NativeWebUiState(
    val loading: Boolean,
    val favoriteStatus: Int?,
    val share: ShareEvent?,
    val topBarStatus: Boolean,
)
