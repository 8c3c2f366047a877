/*
 * A phone-number login screen that keeps the typed number in remembered state and reads the
 * captcha setting from UserSession.configData only when the button is tapped. The view model's
 * config load starts once per model instance. The send path therefore depends on whatever
 * configuration has arrived by the time of the tap: before the load finishes, an empty captcha URL
 * sends the SMS directly.
 */
package cn.belvolix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.login.fetch.sendVerifyCodeCoroutine
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.login.PhoneViewModel
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.dp
import session.UserSession
import java.net.URLEncoder
import nav.LocalNavController

/**
 * 手机号登录页（Phone 路由）：输入手机号，点"获取验证码"：没配滑块校验地址时先发短信，发送成功再交给 [onSendCode]
 * （它进验证码页；配了地址时直接交给它，先过滑块校验再发短信）；
 * 协议链接以编码后的地址交给 [onOpenLink]；关闭交给 [onClose]；点区号打开区号选择（CountryCode 路由，选中的区号经本页的
 * savedStateHandle 回到 [countryCode]/[countryName]）。
 */
@Composable
fun PhoneInput(onOpenLink: (String) -> Unit, onSendCode: (String) -> Unit, onClose: () -> Unit, countryCode: String, countryName: String?) {
    // Remembered, so the typed number survives recomposition; it starts empty, which keeps the
    // button disabled.
    val phone = remember { mutableStateOf("") }
    val model: PhoneViewModel = hiltViewModel()
    val context = LocalContext.current
    val navController = LocalNavController.current
    // The page loads the config (its captcha URL) as the first commit's PhoneLoginTask does.
    LaunchedEffect(model) { model.loadConfig() }
    // The captcha check is made at tap time, not at composition, so a config that loads later is
    // still honoured.
    val send = {
        if (UserSession.configData?.captchaVerifyUrl.isNullOrEmpty()) {
            // The request runs in viewModelScope, so it is not cancelled when this composable
            // leaves the composition. onSendCode is passed in as the success callback, so a failed
            // send does not open the verify-code page.
            model.viewModelScope.launch { sendVerifyCodeCoroutine(model, VerifyCodeBody("duku_user", phone.value), context) { onSendCode(phone.value) } }
        } else onSendCode(phone.value)
    }
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        TextButton(onClick = onClose) { Text("关闭") }
        Text("手机号登录")
        Row {
            // listOfNotNull drops a null name, so the label reads "+86 中国" with a name and just
            // "+86" without one.
            Text(listOfNotNull(countryCode, countryName).joinToString(" "), Modifier.clickable { navController.navigate("CountryCode") }.padding(top = 20.dp, end = 8.dp))
            OutlinedTextField(value = phone.value, onValueChange = { phone.value = it }, label = { Text("请输入手机号") })
        }
        // Disabled while the number is empty or only whitespace; no other format check happens
        // here.
        Button(onClick = { send() }, enabled = phone.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("获取验证码") }
        Row {
            // When the config or its protocol address is missing, the let is skipped and the tap
            // does nothing.
            Text("《用户协议》", Modifier.clickable { UserSession.configData?.db_user_protocol?.let { onOpenLink(URLEncoder.encode(it)) } })
            Text("《隐私政策》", Modifier.clickable { UserSession.configData?.dk_privacy_protocol?.let { onOpenLink(URLEncoder.encode(it)) } })
        }
    }
}
