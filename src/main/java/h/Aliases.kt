// Joins androidx.activity.result.ActivityResult: a is resultCode, b is data.
package h

import android.content.Intent
import androidx.activity.result.ActivityResult

typealias a_2 = ActivityResult

val ActivityResult.a: Int get() = resultCode
val ActivityResult.b: Intent? get() = data
