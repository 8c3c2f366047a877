/*
 * Holds the activation screen's loading and success flags.
 */
package app.vip

data class CodeUiState(
    val loading: Boolean, val success: Boolean
)
