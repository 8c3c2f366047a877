package app.books

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.login.fetch.sendVerifyCodeCoroutine
import cn.belvolix.data.CaptchaVerifyParam
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.login.PhoneViewModel
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The captcha page's result, run on the UI thread (kind 0 of the merged runnable TaskRunner, whose
 * file does not compile yet): [onSuccess] runs, then the SMS code is asked for [phone] with the
 * page's verify param ([verifyJson], a CaptchaVerifyParam; none when null) in the view model's scope.
 */
class AuthorNameMapper(
    private val onSuccess: () -> Unit,
    private val viewModel: PhoneViewModel,
    private val activity: ComponentActivity,
    private val phone: String,
    private val verifyJson: String?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        onSuccess()
        val body = VerifyCodeBody("duku_user", phone, Gson().fromJson(verifyJson, CaptchaVerifyParam::class.java))
        viewModel.viewModelScope.launch { sendVerifyCodeCoroutine(viewModel, body, activity) }
    }
}
