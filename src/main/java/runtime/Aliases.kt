// Joins androidx.compose.runtime.Composer, the explicit composer of the shrunk restart lambdas.
package runtime

typealias Composer = androidx.compose.runtime.Composer
