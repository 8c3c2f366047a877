/*
 * Draws the home banner block inside a lazy list item from the current HomeUiState. When the state
 * holds a banner list, it adds a heading and a divider on e-ink devices, then hands the list and a
 * remembered BannerBookClickHandler to c_2.c. The four constructor callbacks become that handler's
 * permission check and its three routes.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.home2.HomeUiState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import cn.belvolix.base.DeviceUtils
import dimens.nonScaleSp
import theme.appFontFamily
import theme.themeColor

class HomeBannerSection(
    private val homeState: State<HomeUiState>,
    private val permissionCheck: (Int?) -> Boolean,
    private val bookClickHandler: (String?, String) -> Unit,
    private val specialClickHandler: (String) -> Unit,
    private val moreClickHandler: (String) -> Unit,
) {
    @Composable
    private fun invoke1(item: LazyItemScope, composer: Composer?, changed: Int) {
        // The body recomposes unless changed masked with 81 equals 16 while the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((changed and 81) != 16 || !composer!!.skipping) {
            // A missing homeData or bannerList emits nothing for this item.
            val bannerList = homeState.value.homeData?.bannerList ?: return
            if (DeviceUtils.isEinkDevice()) {
                Text("首页推荐",
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
                    color = themeColor(0xFFC30D23),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 17.nonScaleSp, fontFamily = appFontFamily))
                HorizontalDivider(
                    Modifier.padding(start = 19.dp, top = 10.dp, end = 16.dp, bottom = 6.dp),
                    1.dp,
                    Color(0xFFB3B3B2)
                )
            }
            // Keyed on the four callbacks, so a new handler is built only when one of them changes
            // identity, not on every recomposition.
            val bannerCallback = remember(
                permissionCheck,
                bookClickHandler, specialClickHandler, moreClickHandler
            ) {
                // This call puts normalHandler second, so it uses the mode-0 (Banner) constructor.
                BannerBookClickHandler(permissionCheck, bookClickHandler, specialClickHandler, moreClickHandler)
            }
            com.bumptech.glide.c_2.c(bannerList, bannerCallback)
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) = this.invoke1(
        item,
        composer,
        changed
    )
}
