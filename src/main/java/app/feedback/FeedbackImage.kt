package app.feedback

/**
 * A picked feedback image is the image list's item ([ImageItem]); its upload status goes
 * PENDING (picked) -> UPLOADING -> SUCCESS (with url) or FAILED (with a message).
 */
typealias FeedbackImage = ImageItem

enum class FeedbackImageStatus { PENDING, UPLOADING, SUCCESS, FAILED }
