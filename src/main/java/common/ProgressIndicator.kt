/*
 * Fills the space its parent gives it and centers an indeterminate spinner there; having no
 * parameters, every call looks alike.
 */
package common

// A whole-screen busy spinner (material3 CircularProgressIndicator).

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProgressIndicator() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
