/*
 * Callback for building a poster view from its data, a path and a target size.
 */
package io.legado.app.share

interface CreatePosterViewListener<P> {
    fun createPosterView(posterInfo: P, path: String, viewWidth: Int, viewHeight: Int)
}
