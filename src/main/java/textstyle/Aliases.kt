// Joins androidx.compose.ui.text.style.TextDecoration.
package textstyle

/**
 * Code in package textstyle can use this short name without an import.
 */
typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration
