package cn.belvolix.ui.activity

import app.book.actions.BookDetailActions
import app.dispatch.data.model.PlaybackTarget
import app.popup.PopupActions
import base.PlayMode

/**
 * A play event an H5 page's bridge handler hands on (CaptchaBridgeHandler.NewPlayInstance, which
 * nothing builds): the item plays in the audio player. Its two follow-ups ([detail], [popup]) are
 * named by no other code, so they are not run.
 */
fun MainActivity.handlePlayEvent(target: PlaybackTarget, detail: BookDetailActions, popup: PopupActions) =
    playFromMetadata(target, PlayMode.DEFAULT_MODE)
