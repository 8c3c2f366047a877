// Joins the shrinker's columns.ContentScope to Compose foundation's ColumnScope, the receiver of a
// column's content lambda.
package columns

typealias ContentScope = androidx.compose.foundation.layout.ColumnScope
