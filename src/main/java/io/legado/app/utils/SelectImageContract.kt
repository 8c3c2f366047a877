package io.legado.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks one image from the device; the result carries its uri, or null when nothing was picked.
 */
class SelectImageContract : ActivityResultContract<Int?, SelectImageContract.Result>() {

    override fun createIntent(context: Context, input: Int?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        Result(if (resultCode == Activity.RESULT_OK) intent?.data else null)

    data class Result(val uri: Uri?)
}
