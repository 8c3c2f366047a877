package io.legado.app.help.glide

import com.bumptech.glide.load.Option

/** Glide options the reader's picture loads carry. */
object ImageLoadOptions {
    /** The cover URL of the book the picture belongs to. */
    val coverUrlOption: Option<String> = Option.memory("io.legado.app.coverUrl")
}
