// Joins androidx.activity: ActivityResultLauncher (of an Intent) and OnBackPressedCallback.
package f

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher

typealias h_2 = ActivityResultLauncher<Intent>
typealias d_2 = OnBackPressedCallback

/** ActivityResultLauncher.a(input): launch. */
fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
