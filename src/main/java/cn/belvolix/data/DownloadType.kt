/*
 * Tells which kind of content a DownloadItem carries: a book or audio.
 */
package cn.belvolix.data

enum class DownloadType {
    BOOK,
    AUDIO
}
