/*
 * A Compose screen that signs a user in with the phone number it is given and an SMS code the user
 * types. It collects LoginViewModel state and polls the model every two seconds while shown. It
 * also runs a countdown and shows each new error as a toast. Pressing the button marks the state
 * as loading and launches LoginFlow in the view model's scope. Once ui.login becomes non-null,
 * onHome is called.
 */
package app.books

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.hilt.HiltViewModelFactories
import cn.belvolix.viewmodel.login.LoginViewModel
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.delay
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.lifecycle.viewModelScope
import app.login.fetch.LoginFlow
import cn.belvolix.data.LoginBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    phone: String,
    onVip: () -> Unit,
    onHome: () -> Unit,
    onBack: () -> Unit,
    onReset: (() -> Unit)? = null,
    model: LoginViewModel = run {
        // The default model is built only when the caller passes none. It is resolved from the
        // nearest store owner, and a missing owner makes checkNotNull throw IllegalStateException.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // This is null when the owner has no default factory, and viewModel then falls back to the
        // owner's own provider.
        val factory = HiltViewModelFactories.createHiltViewModelFactory(owner)
        viewModel(
            LoginViewModel::class.java,
            owner,
            null,
            factory,
            if (owner is HasDefaultViewModelProviderFactory) {
                // The owner's extras are used when it has them; otherwise empty extras are passed.
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
    },
) {
    // The same context shows the error toasts and is handed to LoginFlow.
    val context = LocalContext.current
    // This recomposes on each state emission. Collection pauses while the lifecycle is below
    // STARTED.
    val ui by model.state.collectAsStateWithLifecycle()
    var countdown by remember { mutableIntStateOf(60) }
    var restCountdown by remember { mutableStateOf(true) }

    // Keyed on Unit, so this loop starts once when the screen enters composition. It calls poll
    // every 2000 ms until the screen leaves and the coroutine is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            delay(2000L)
            model.poll()
        }
    }
    // The effect restarts whenever restCountdown changes. It counts from 60 down to 0, one step
    // every 800 ms, which is about 48 s in total, and stops early if restCountdown turns false.
    LaunchedEffect(restCountdown) {
        countdown = 60
        while (countdown > 0 && restCountdown) {
            delay(800L)
            countdown--
        }
        // A false value relaunches this effect with countdown reset to 60 and the loop skipped.
        // This line then sets the flag back to true, which relaunches the effect again, so a false
        // acts as a restart of the count.
        if (!restCountdown) {
            restCountdown = true
        }
    }
    // Keyed on login, so it runs once each time login changes to a non-null value.
    LaunchedEffect(ui.login) {
        if (ui.login != null) {
            // The call runs inside the effect rather than during composition, so later
            // recompositions with the same login do not navigate again.
            onHome()
        }
    }
    ui.run {
        // Keyed on errorMsg, so each message is shown once when it changes.
        LaunchedEffect(errorMsg) {
            if (errorMsg != null) {
                context.toastOnUi(errorMsg)
            }
        }
    }

    Surface {
        // The Box stacks the back row and the content column, and both start at the top-left.
        Box(Modifier.fillMaxSize()) {
            // Back arrow at top-left
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.Black
                    )
                }
            }

            // Main content column
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // Big headline
                Text(
                    text = "欢迎登录\n极速听书",
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Black,
                    modifier = Modifier.padding(top = 8.dp)
                )

                Spacer(modifier = Modifier.height(28.dp))
                // The number is shown read-only. It is the same value sent in LoginBody.
                Text(
                    text = phone,
                    fontSize = 16.sp,
                    color = Color.Black.copy(alpha = 0.6f),
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // The SMS code sent from the Phone page; 登录 signs in with it (LoginFlow), then ui.login goes home.
                var code by remember { mutableStateOf("") }
                // The code is held with remember, not rememberSaveable, so the typed code is
                // cleared if the activity is recreated.
                OutlinedTextField(value = code, onValueChange = { code = it }, label = { Text("请输入验证码") })
                // loading is set before the launch, so the enabled check turns false on the next
                // recomposition and a second tap cannot start another LoginFlow. The flow runs in
                // viewModelScope, so it keeps going if this screen leaves composition. LoginBody
                // gets a fixed first value, the phone and the typed code.
                Button(onClick = {
                    model.mutableState.update { it.copy(loading = true) }
                    model.viewModelScope.launch { with(LoginFlow(model, LoginBody("duku_user", phone, code), context)) { run() } }
                }, enabled = code.isNotBlank() && !ui.loading) { Text("登录") }

                Spacer(modifier = Modifier.height(18.dp))

                // Terms and privacy
                Column(modifier = Modifier.fillMaxWidth()) {

                    // This is plain text; no link or click handler is attached to the terms.
                    Text(
                        text = "登录/注册即表示遵循《用户服务协议和隐私政策》",
                        fontSize = 12.sp,
                        color = Color.Black.copy(alpha = .6f),
                        lineHeight = 16.sp
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
