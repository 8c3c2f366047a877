package audio

/**
 * The audio sheet's player lambdas are the first commit's app.player.PlaybackActions: kind 2 a state
 * holding the playing position (ms), kind 1 one holding the duration, kind 0 the sheet's dismiss (a
 * drag below the mini player), which stops the player and clears its items.
 */
internal typealias PlayerCallbacks = app.player.PlaybackActions
