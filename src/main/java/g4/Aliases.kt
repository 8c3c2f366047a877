// g4.a_2: composable content in its compiled shape (composer, changed), as a lazy list item holds it.
package g4

typealias a_2 = (androidx.compose.runtime.Composer, Int) -> Any?
