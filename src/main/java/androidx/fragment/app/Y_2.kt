// The app's image-pick contract (shrinker name androidx.fragment.app.Y_2): launches the picker
// intent it is given and answers the picked image's Uri, or null when cancelled.
package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class Y_2(private val multiple: Boolean) : ActivityResultContract<Intent, Uri?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
