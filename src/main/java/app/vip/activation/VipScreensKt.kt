/*
 * Composable UI for a membership screen: a user card with avatar, name, expiry and a tappable
 * agreement link, followed by an activation-code entry and a list of purchasable products.
 * VipActivationScreen collects VipViewModel's uiState and passes it to UserInfoCard and
 * ProductList. It reloads that state on first composition, from the navigation effect's callback
 * and whenever the payment-result broadcast arrives. Tapping a product opens the ActionButton
 * dialog, and confirming calls createOrder. When the state later reports createOrder with payData,
 * the screen clears the flag and hands the order fields to a PayManager. DescriptionList and
 * MemberArticlePreview only render the data they are given.
 */
package app.vip.activation

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.update
import cn.belvolix.base.pay.PayManager
import cn.belvolix.base.pay.WxPay
import cn.belvolix.base.pay.WxPayData
import androidx.navigation.NavHostController
import cn.belvolix.R
import cn.belvolix.data.Desc
import cn.belvolix.data.PreviewBook
import cn.belvolix.data.Product
import cn.belvolix.viewmodel.vip.VipViewModel
import effects.BroadcastReceiverEffect
import effects.NavigationEffect
import coil.compose.rememberAsyncImagePainter as rememberUrlPainter
import theme.LocalWindowInsets as LocalScreenInsets
import theme.PrimaryFontFamily
import theme.SecondaryFontFamily
import app.vip.VipUiState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the avatar in a 68dp circle, cropped to fill it.
 */
@Composable
fun ProfileAvatar(avatar: String?) {
    Box(
        modifier = Modifier
            .size(68.dp)
            .clip(CircleShape)
    ) {
        // A non-empty URL is loaded through the Coil painter. Null or empty falls back to the
        // bundled default drawable, which is the only branch with a content description.
        if (!avatar.isNullOrEmpty()) Image(
            painter = rememberUrlPainter(avatar),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        else Image(
            painter = painterResource(R.drawable.ic_default_headimg),
            contentDescription = "Profile Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Hosts the membership screen. The back press is routed to onNext with the user's expiry string,
 * so leaving always goes through the caller's callback rather than a plain pop.
 */
@Composable
fun VipActivationScreen(
    navController: NavHostController,
    activationCode: () -> Unit,
    openWeb: (String) -> Unit,
    onNext: (String) -> Unit,
    model: VipViewModel = hiltViewModel()
) {
    // Requires the screen to be hosted directly in a ComponentActivity. Any other context type
    // makes this cast throw, and the activity is needed both for the broadcast receiver and for
    // starting payment.
    val activity = LocalContext.current as ComponentActivity
    val uiState = model.uiState.collectAsStateWithLifecycle()
    // Controls whether the pay confirmation dialog is shown. A product tap sets it; cancel,
    // dismiss and confirm all clear it.
    var payVisible by remember { mutableStateOf(false) }
    var selectedState by remember { mutableStateOf<Product?>(null) }
    // Extra space below the product list so it clears the bottom system bar
    val bottomPadding = LocalScreenInsets.current.asPaddingValues().calculateBottomPadding().value
    // Its callback refreshes the model.
    NavigationEffect(navController) { model.refresh() }
    // Reloads the state once the payment flow reports its result
    BroadcastReceiverEffect(activity, "com.duku.payment_result") {
        selectedState = null
        model.refresh()
    }
    // A missing user or expiry is passed as an empty string, so onNext always receives a non-null
    // value.
    val goNext: () -> Unit = { onNext(uiState.value.userInfo?.vipExpiredTime ?: "") }
    BackHandler { goNext() }
    // Keyed on Unit, so it refreshes once when the screen first enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }
    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            UserInfoCard(uiState.value, openWeb)
            // A product tap records the product and opens the confirmation dialog. The
            // activation-code row forwards straight to activationCode.
            ProductList(bottomPadding, uiState.value, { product ->
                selectedState = product
                payVisible = true
            }, activationCode)
        }
    }
    // The pay confirmation: paying asks the server for a WeChat order, whose payData goes to the WeChat SDK once.
    if (payVisible) ActionButton({ payVisible = false }) { payVisible = false; model.createOrder() }
    // The flag is cleared in the state before paying, so the next recomposition does not enter
    // this block again for the same order. Without payData the flag is still cleared and nothing
    // is paid.
    if (uiState.value.createOrder) {
        model.state.update { it.copy(createOrder = false) }
        uiState.value.payData?.also { pay ->
            val manager = PayManager<WxPayData>()
            manager.addPayHandler(WxPay())
            // Each null order field is replaced with an empty string before being handed to the
            // pay data.
            manager.pay(WxPayData(pay.appid.orEmpty(), pay.partnerId.orEmpty(), pay.prepayId.orEmpty(), pay.nonceStr.orEmpty(),
                pay.timestamp.orEmpty(), pay.packageVal.orEmpty(), pay.sign.orEmpty()), activity)
        }
    }
}

/**
 * Renders each entry as a bold title, a 15dp gap and the body text, then a 25dp gap. A null title
 * or body is drawn as empty text.
 */
@Composable
fun DescriptionList(list: List<Desc>) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
        for (description in list) {
            Text(
                text = description.title ?: "",
                color = Color(0xFF4D4E4C), fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 18.sp, fontFamily = PrimaryFontFamily, lineHeight = 22.sp)
            )
            Spacer(Modifier.height(15.dp))
            Text(
                text = description.desc ?: "",
                color = Color(0xFF4D4E4C), fontWeight = FontWeight.Medium,
                style = TextStyle(fontSize = 13.sp, fontFamily = PrimaryFontFamily, lineHeight = 20.sp)
            )
            Spacer(Modifier.height(25.dp))
        }
    }
}

/**
 * The alpha argument is used only as extra dp added to the final spacer.
 */
@Composable
fun ProductList(
    alpha: Float, userInfo: VipUiState, onItemClick: (Product) -> Unit, onButtonClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF3F3F3)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(10.dp))
        // The whole full-width row is clickable, not just its label, and it calls onButtonClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onButtonClick() }
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "输入激活码",
                color = Color(0xFF4D4E4C),
                fontWeight = FontWeight.Medium,
                style = TextStyle(fontSize = 15.sp, fontFamily = PrimaryFontFamily, lineHeight = 15.sp)
            )
        }
        Spacer(Modifier.height(10.dp))

        // A null rightInfo or productList renders no product rows, leaving only the
        // activation-code row and the spacers.
        userInfo.rightInfo?.productList?.forEach { product ->
            Surface(
                modifier = Modifier
                    .padding(horizontal = 18.dp),
                shape = RoundedCornerShape(4.dp),
                color = Color(0xFFC30D23)
            ) {
                Text(
                    text = product.productName ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(product) }
                        .padding(10.dp)
                )
            }

            Spacer(Modifier.height(10.dp))
        }
        Spacer(
            Modifier.height((10 + alpha).dp)
        )
    }

}

/**
 * Confirmation dialog: cancelling, tapping outside and back all call onClick, while only the
 * confirm button calls onConfirm.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    onConfirm: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onClick() }
    ) {
        Row {
            OutlinedButton(onClick = onClick) { Text("取消") }
            Button(onClick = onConfirm) { Text("确认支付") }
        }
    }
}

@Composable
fun UserInfoCard(userInfo: VipUiState, onProtocolClick: (String) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val user = userInfo.userInfo
        ProfileAvatar(user?.avatar)
        Spacer(Modifier.height(10.dp))
        Text(
            text = user?.userName ?: "",
            color = Color(0xFF4D4E4C),
            fontWeight = FontWeight.Bold,
            style = TextStyle(fontSize = 28.sp, fontFamily = PrimaryFontFamily, lineHeight = 28.sp)
        )
        // The expiry line is shown only when the user has a non-empty expiry string.
        if (!user?.vipExpiredTime.isNullOrEmpty()) {
            Spacer(Modifier.height(7.dp))
            var timeStr = ""
            try {
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val sdf2 = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
                // Parses a value in the "yyyy-MM-dd HH:mm:ss" form and reformats it with the
                // Chinese locale as year, month and day, without leading zeros on month or day.
                timeStr = sdf1.parse(user?.vipExpiredTime ?: "")?.let { sdf2.format(it) } ?: ""
            } catch (e: Exception) {
                // If parsing fails, the label shows only its fixed prefix with no date.
                timeStr = ""
            }
            Text(
                text = "会员权益至" + timeStr,
                color = Color(0xFFC30D23),
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 11.sp, fontFamily = PrimaryFontFamily, lineHeight = 11.sp),
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        Spacer(Modifier.height(22.dp))
        // The text is built from three spans, and only the middle, underlined span carries an
        // annotation.
        val protocolText = buildAnnotatedString {
            withStyle(style = SpanStyle(color = Color(0xFFC3C3C3))) {
                append("购买前请仔细阅读「")
            }

            // The linked span carries the protocol key that is handed to onProtocolClick
            pushStringAnnotation(tag = "协议", annotation = "userProtocol")
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF007AFF), textDecoration = TextDecoration.Underline
                )
            ) {
                append("墨阅用户服务协议")
            }
            pop()

            withStyle(style = SpanStyle(color = Color(0xFFC3C3C3))) {
                append("」，您点击购买后即视为您已同意前述协议。如有问题，请联络墨阅客服寻求帮助。")
            }
        }
        ClickableText(
            text = protocolText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp, bottom = 14.dp),
            style = TextStyle(fontSize = 11.sp, fontFamily = PrimaryFontFamily, lineHeight = 15.sp),
            onClick = { offset ->
                protocolText.getStringAnnotations(tag = "协议", start = offset, end = offset)
                    .firstOrNull()?.let { onProtocolClick(it.item) }
            }
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 9.dp),
            color = Color(0x80C3C3C3),
            thickness = 0.3.dp
        )
    }
}

/**
 * Emits its divider, heading and spacers directly into the caller's layout, so the caller's
 * container decides how they stack.
 */
@Composable
fun MemberArticlePreview(
    book: PreviewBook,
    onReadClick: (PreviewBook) -> Unit,
    onBackClick: (PreviewBook) -> Unit
) {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 9.dp),
        color = Color(0x80C3C3C3),
        thickness = 0.3.dp
    )
    Spacer(Modifier.height(35.dp))
    Text(
        text = "会员文章预览",
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        color = Color(0xFFC30D23),
        fontWeight = FontWeight.Normal,
        style = TextStyle(fontSize = 18.sp, fontFamily = PrimaryFontFamily, lineHeight = 18.sp)
    )
    // The clickable has no indication and its own remembered interaction source, so a tap shows no
    // ripple.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 18.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // Both callbacks receive the same book, with onBackClick always called before
            // onReadClick.
            onBackClick(book)
            onReadClick(book)
        }) {
        Spacer(modifier = Modifier.height(25.dp))
        // Long titles are cut to a single line with an ellipsis, and a null title or author is
        // shown as empty text.
        Text(
            text = book.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF8A8A8D),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 18.sp, fontFamily = SecondaryFontFamily, lineHeight = 18.sp)
        )
        Text(
            text = book.authorUserName ?: "",
            color = Color(0xFF8A8A8D),
            style = TextStyle(fontSize = 12.sp, fontFamily = SecondaryFontFamily, lineHeight = 12.sp)
        )
        Spacer(modifier = Modifier.height(25.dp))
    }
    Spacer(modifier = Modifier.height(25.dp))
}
