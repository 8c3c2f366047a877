// Compose foundation's MutableInteractionSource.
package app.interaction

/**
 * A typealias, so any MutableInteractionSource is accepted and returned unchanged.
 */
typealias InteractionTracker = androidx.compose.foundation.interaction.MutableInteractionSource
