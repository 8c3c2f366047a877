package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.belvolix.data.Banner
import coil.compose.AsyncImage

// The bag c_2's banner card (the app's own composable, as app/home's BannerContentLambda calls
// it): the banner's image, [width] dp wide at 2:1 as the home list shows banners; a tap hands the
// banner to onClick.
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun c_2.n(banner: Banner, width: Float, onClick: Function1<*, *>, composer: Composer, changed: Int) {
    (@Composable {
        AsyncImage(banner.imageUrl, null, Modifier.width(width.dp).aspectRatio(2f).clip(RoundedCornerShape(8.dp))
            .clickable { (onClick as (Banner) -> Any?)(banner) }, contentScale = ContentScale.Crop)
    } as (Composer, Int) -> Unit)(composer, 0)
}
