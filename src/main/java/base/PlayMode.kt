package base

/** How the player starts a book handed to it; callers only ask for the default. */
enum class PlayMode {
    DEFAULT_MODE,
}
