package app.playback

/**
 * The app's audio host as the player and the H5 page reach it through ReaderLocator.host:
 * AppRepository implements it (adding a book to the playlist, the share and comment dialogs).
 */
interface ReaderHost
