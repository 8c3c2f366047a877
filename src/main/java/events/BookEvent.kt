package events

/**
 * What a tap on a listed book asks for, handed to the book list's handlers: its preview, its detail
 * page, another page, or nothing.
 */
sealed class BookEvent

class PreviewEvent : BookEvent()

class DetailEvent : BookEvent()

class OtherEvent : BookEvent()

object EmptyEvent : BookEvent()
