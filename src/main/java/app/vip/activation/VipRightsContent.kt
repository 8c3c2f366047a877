/*
 * Renders the membership-rights screen. A header with a back button sits above a scrollable area
 * with the avatar, rights descriptions and a preview book. A product list is pinned under that
 * area. Picking a product writes it into caller-owned selectedState and sets payVisible, which
 * overlays an action area whose confirm button calls viewModel.createOrder. When
 * uiState.createOrder turns true, the flag is cleared and any payData is turned into WxPayData and
 * paid through PayManager with a WxPay handler on the given activity. A non-empty questionUser
 * shows a tip dialog that finishes the activity.
 */
package app.vip.activation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vip.VipUiState
import cn.belvolix.base.pay.PayManager
import cn.belvolix.base.pay.WxPay
import cn.belvolix.base.pay.WxPayData
import cn.belvolix.data.PreviewBook
import cn.belvolix.data.Product
import cn.belvolix.viewmodel.vip.VipViewModel
import common.ProgressIndicator
import dialog.TipDialog
import kotlinx.coroutines.flow.update
import theme.AppFontFamily
import widget.ProfileHeader

@Composable
fun VipRightsContent(

    uiState: State<VipUiState>,

    viewModel: VipViewModel,

    onReadClick: (PreviewBook) -> Unit,

    itemSpacing: Dp,

    payVisible: MutableState<Boolean>,

    selectedState: MutableState<Product?>,

    onBookClick: (PreviewBook) -> Unit,

    onPurchaseClick: () -> Unit,

    onBackClick: () -> Unit,

    activity: ComponentActivity
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val TITLE_STYLE = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            lineHeight = 15.sp,
        )

        val headerStyle = TITLE_STYLE
        ProfileHeader(
            title = "书阁会员权益",
            titleStyle = headerStyle,
            leadingController = {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
        )

        // The scroll state is remembered so the rights list keeps its position across
        // recompositions.
        val scroll = rememberScrollState()

        // 列表 + 操作区垂直分屏
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
        ) {

            // 权益列表
            Column(
                modifier = Modifier
                    .verticalScroll(scroll)
                    .weight(1f)
                    .background(Color(0xFFFFFFFF)),
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                // The avatar is passed as a nullable value; it is null when userInfo has not been
                // loaded.
                ProfileAvatar(uiState.value.userInfo?.avatar)
                Spacer(modifier = Modifier.height(15.dp))

                // 权益说明列表
                uiState.value.rightInfo?.rightDesc?.also { descList ->
                    DescriptionList(descList)
                }

                // 预览文章
                uiState.value.rightInfo?.previewBook?.also { book ->
                    MemberArticlePreview(
                        book = book,
                        onReadClick = onReadClick,
                        onBackClick = onBookClick
                    )
                }
            }

            // 套餐列表
            ProductList(
                itemSpacing.value,
                uiState.value,
                { month ->
                    selectedState.value = month
                    // The chosen product is stored before the action area is opened, so the
                    // caller's state already holds the selection when confirm is pressed.
                    payVisible.value = true
                },
                onPurchaseClick
            )
        }
    }

    // The action area is declared after the main Column, so it is drawn over the screen rather
    // than inside the layout.
    if (payVisible.value) {
        ActionButton(
            { payVisible.value = false },
            {
                payVisible.value = false
                // The action area is hidden before ordering so it cannot be confirmed twice while
                // the order request runs.
                viewModel.createOrder()
            }
        )
    }

    // The progress indicator is laid over everything while loading is true.
    if (uiState.value.loading) ProgressIndicator()

    if (uiState.value.createOrder) {
        // The flag is cleared during composition before paying, so one order starts one payment;
        // without this, each later recomposition would launch payment again.
        viewModel.state.update { it.copy(createOrder = false) }

        // If payData is null, nothing is paid but the flag is still cleared; absent fields become
        // empty strings through orEmpty.
        uiState.value.payData?.also { payData ->
            val data = WxPayData(
                appid = payData.appid.orEmpty(),
                partnerid = payData.partnerId.orEmpty(),
                prepayid = payData.prepayId.orEmpty(),
                noncestr = payData.nonceStr.orEmpty(),
                timestamp = payData.timestamp.orEmpty(),
                packageValue = payData.packageVal.orEmpty(),
                sign = payData.sign.orEmpty(),
            )
            // A fresh manager with a single WxPay handler is built for each payment, and the
            // activity is passed so the payment can be started from it.
            val manager = PayManager<WxPayData>()
            manager.addPayHandler(WxPay())
            manager.pay(data, activity)
        }
    }

    // Both null and empty questionUser skip the dialog; confirming it finishes the whole activity.
    if (!uiState.value.questionUser.isNullOrEmpty()) {
        TipDialog(
            title = "温馨提示",
            text = "您的账号${uiState.value.questionUser},请联系书阁客服\n",
            cancelable = true,
            onPositiveClick = { activity.finish() }
        )
    }
}
