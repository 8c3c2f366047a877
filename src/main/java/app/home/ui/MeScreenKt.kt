/*
 * Builds the profile tab in Jetpack Compose: a user header, a rights card with two entries, and
 * four preview cards for collections, downloads, notes and purchased books, stacked in one
 * scrolling column. MeScreen gets a MeViewModel from Hilt, collects its flows into Compose state,
 * and passes each slice to a child composable that keeps no state of its own. Data flows down from
 * the view model into the children, and taps flow back up through the lambdas the caller supplied.
 * Every reload goes through model.refresh. It runs on first composition, when index changes,
 * through RefreshablePage's refresh action, and when navigation returns here.
 */
package app.home.ui

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import theme.BodyFontFamily
import theme.TitleFontFamily
import theme.inkColor
import util.rememberCallback as rememberAction
import app.ui.widget.EmptyContent
import cn.belvolix.R
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.DownloadItem
import cn.belvolix.data.UserInfo
import cn.belvolix.viewmodel.me.MeViewModel
import coil.compose.rememberAsyncImagePainter
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.PurchasedBook

/**
 * Navigation is passed in as callbacks, so this composable only chooses which callback a tap
 * fires. A tap on a card's title row calls the matching list callback, the header calls
 * userCenter, and the two rights entries call openVip and openYouzan.
 */
@Composable
fun MeScreen(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    navController: NavHostController,
    index: Int,
    setting: () -> Unit,
    userCenter: () -> Unit,
    openVip: (String) -> Unit,
    noteList: () -> Unit,
    collectList: () -> Unit,
    purchasedList: () -> Unit,
    downLoadList: () -> Unit,
    openWeb: (String) -> Unit,
    openYouzan: (String) -> Unit,
    onPageUp: () -> Unit,
    onPageDown: () -> Unit,
    model: MeViewModel = hiltViewModel()
) {
    val activity = LocalContext.current as ComponentActivity
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // The lifecycle-aware collector stops collecting while the screen's lifecycle is below
    // STARTED. The value ends up as the UserInfo that UserHeader draws.
    val state by model.t.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose { }
    }
    val pickAvatar = rememberAction { model.refresh() }
    // The profile and lists are reloaded when a screen pops back here with a result, so edits
    // made on other screens show up here.
    navController.ObservePageView { model.refresh() }
    // Keyed on index, this effect runs once on first composition and again each time index
    // changes, cancelling the previous run. Recomposing with the same index does not reload.
    LaunchedEffect(index) {
        model.refresh()
    }
    // These use plain collectAsState, which keeps collecting for as long as this composable is in
    // composition, whatever the lifecycle state. pages supplies the four list fields that the
    // cards below read.
    val ui by model.r.collectAsState()
    val pages by model.s.collectAsState()
    val items = remember { mutableStateListOf<Any?>() }
    val finish = { activity.finish() }
    LaunchedEffect(ui) {
        items.clear()
        items.addAll(ui)
    }
    // model::refresh is bound to this view model instance, so RefreshablePage reloads through the
    // same call as the effects above.
    RefreshablePage(name = "me", onRefresh = model::refresh) {
        // The caller's modifier applies to this column only, not to RefreshablePage. Because
        // scrolling uses the caller's scrollState, the scroll position lasts as long as the caller
        // holds that state. Every child is measured at full height, so nothing below can use an
        // unbounded vertical scroller of its own.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            // info is read from state on each recomposition, so a refreshed UserInfo redraws the
            // header without any extra wiring.
            UserHeader(
                info = state,
                onClick = userCenter,
            )
            VipSection(onClick = { openVip("") }, onShopClick = openYouzan)
            // The cards appear top to bottom in the order collections, downloads, notes,
            // purchases. Each gets its list from pages, and a null or empty list makes that card
            // show EmptyContent instead of rows.
            CollectList(
                list = pages.collectList,
                onClick = collectList,
                onItemClick = {}
            )
            DownloadList(
                list = pages.downloadList,
                onClick = downLoadList,
                onItemClick = {}
            )
            NoteList(
                list = pages.noteList,
                onClick = noteList,
                onItemClick = {}
            )
            PurchasedList(
                list = pages.purchasedList,
                onClick = purchasedList,
                onItemClick = {}
            )
        }
    }
}

/**
 * Picks one image source by priority. A non-null uri always wins. Failing that, a null or empty
 * avatar falls back to the bundled profile drawable, and any other avatar string is loaded with
 * Coil. Example: uri = null with avatar = null shows the drawable, whatever else UserInfo holds.
 */
@Composable
fun AvatarImage(uri: Uri? = null, avatar: String? = null) {
    // 74dp matches UserHeader's row height, so the circle fills the row vertically. The clip
    // applies to every branch below.
    Box(
        modifier = Modifier
            .size(74.dp)
            .clip(CircleShape)
    ) {
        if (uri != null) {
            // Crop scales the image to cover the whole circle and cuts off whatever overflows, so
            // non-square photos lose their edges rather than leaving gaps.
            Image(
                painter = rememberAsyncImagePainter(uri),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else if (avatar.isNullOrEmpty()) {
            // Only this branch sets a content description. The two loaded images pass null and are
            // skipped by accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_profile),
                contentDescription = "Profile Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // No placeholder or error painter is set, so the circle stays empty while Coil loads
            // the avatar and also if the load fails.
            Image(
                painter = rememberAsyncImagePainter(avatar),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Draws avatar, name, signature and a trailing arrow in one 74dp row. The whole row is a single
 * tap target that calls onClick.
 */
@Composable
fun UserHeader(info: UserInfo, onClick: () -> Unit) {
    // padding comes before clickable, so the 15dp side margins are not tappable. indication = null
    // turns off the ripple, so a tap shows no visual feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(horizontal = 15.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            uri = info.localAvatarUri,
            avatar = info.avatar
        )
        Spacer(modifier = Modifier.width(18.dp))
        // weight(1f) gives this column all the width left after the avatar, the spacers and the
        // arrow box, which keeps the arrow pinned to the right edge.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null userName shows a fixed placeholder text. weight(1f, fill = false) lets
                // the text be only as wide as its content but caps it at the remaining width,
                // where one line plus Ellipsis truncates it. lineHeight equals fontSize for tight
                // vertical packing.
                Text(
                    text = info.userName ?: "昵称",
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(end = 5.dp),
                    color = Color(0xFF000000),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 18.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The signature follows the same rules as the name: a fixed placeholder when null,
                // and one ellipsized line within the column width.
                Text(
                    text = info.signature ?: "暂无签名",
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(end = 5.dp),
                    color = Color(0xFF000000),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 11.sp)
                )
            }
        }
        Spacer(modifier = Modifier.width(3.dp))
        // The arrow's fixed 6 by 9dp box limits the icon's size. Color.Unspecified keeps the
        // drawable's own colors instead of tinting it.
        Box(modifier = Modifier.size(6.dp, 9.dp)) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Draws the rights card with two icon-and-label entries side by side. The first entry calls
 * onClick and the second calls onShopClick, and both use the same padding and styles.
 */
@Composable
fun VipSection(onClick: () -> Unit, onShopClick: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        // isBooxDevice is evaluated again on every recomposition of this card. Color(Long) reads
        // the value as ARGB, so the Boox branch's leading 00 gives it zero alpha.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Cards are transparent on Boox e-ink devices
                .background(
                    Color(if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL),
                    RoundedCornerShape(11.dp)
                )
        ) {
            Text(
                text = "我的权益",
                modifier = Modifier.padding(start = 14.dp, top = 12.dp),
                color = inkColor(0xFFC30D23),
                fontWeight = FontWeight.Medium,
                style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
            )
            Row {
                // padding is applied before clickable, so only the icon and label area responds to
                // taps and the surrounding padding does not. Each entry remembers its own
                // interaction source.
                Box(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 14.dp, end = 25.dp, bottom = 18.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick() }
                ) {
                    // Centering horizontally keeps the 20dp icon above the middle of its label,
                    // whatever the label's width.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.ic_vip),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "会员",
                            color = inkColor(0xFF4D4E4C),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 13.sp)
                        )
                    }
                }
                // This box mirrors the first entry's padding and layout, so both entries get the
                // same spacing. Its tap calls onShopClick instead.
                Box(
                    modifier = Modifier
                        .padding(start = 30.dp, top = 14.dp, end = 25.dp, bottom = 18.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onShopClick("") }
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.ic_mall),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "商城",
                            color = inkColor(0xFF4D4E4C),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 13.sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the collections card: a tappable title row that calls onClick, then one row per
 * BookCollect, or EmptyContent when there is none. Each row shows the book title and, when
 * present, the first category's secondCategoryName after a dot separator.
 */
@Composable
fun CollectList(
    list: List<BookCollect>?,
    onClick: () -> Unit,
    onItemClick: (BookCollect) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Cards are transparent on Boox e-ink devices
                .background(
                    Color(if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL),
                    RoundedCornerShape(11.dp)
                )
        ) {
            // The row has no fillMaxWidth, but its weighted title makes it take the full width the
            // card allows. That pushes the arrow to the right.
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, top = 13.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我的收藏",
                    modifier = Modifier.weight(1f),
                    color = inkColor(0xFFC30D23),
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 9.dp),
                    tint = Color.Unspecified
                )
                // The title row has only start padding, so this trailing spacer is what keeps the
                // arrow 16dp from the card's right edge.
                Spacer(Modifier.width(16.dp))
            }
            // isNullOrEmpty treats null and an empty list the same: both show EmptyContent and
            // never render the padded item column.
            if (!list.isNullOrEmpty()) {
                Column(modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 6.dp)) {
                    // Every item is composed eagerly inside a plain Column, with no lazy list, so
                    // cost grows with list size. The remember inside the loop is keyed by
                    // position, so each index keeps its own interaction source.
                    list.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onItemClick(item) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A Row measures unweighted children first, so the category texts keep
                            // their width and the title gets what is left. No overflow is set, so
                            // a long title is clipped at one line rather than ellipsized. A null
                            // bookTitle shows as an empty string.
                            Text(
                                text = item.bookTitle ?: "",
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                            )
                            // Only element 0 is consulted. Example: categories [A with
                            // secondCategoryName = null, B with "x"] show nothing beyond the
                            // title, because B is never checked.
                            val categoryInfo = item.categoryInfo
                            if (!categoryInfo.isNullOrEmpty()) {
                                val name = categoryInfo[0].secondCategoryName
                                // The separator and the name are emitted together or not at all,
                                // so a row never ends in a dangling dot.
                                if (name != null) {
                                    Text(
                                        text = " · ",
                                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                                        color = inkColor(0xFF4D4E4C),
                                        fontWeight = FontWeight.Normal,
                                        style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                                    )
                                    Text(
                                        text = name,
                                        color = inkColor(0xFF4D4E4C),
                                        fontWeight = FontWeight.Normal,
                                        maxLines = 1,
                                        style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                                    )
                                }
                            }
                        }
                        // This 10dp gap follows every row, including the last, and adds to the
                        // column's 6dp bottom padding.
                        Spacer(Modifier.height(10.dp))
                    }
                }
            } else {
                EmptyContent()
            }
        }
    }
}

/**
 * Same card structure as CollectList for DownloadItem. Every row always shows title, dot separator
 * and author, with no null fallback or category lookup, so an empty author still leaves the
 * separator visible.
 */
@Composable
fun DownloadList(
    list: List<DownloadItem>?,
    onClick: () -> Unit,
    onItemClick: (DownloadItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Cards are transparent on Boox e-ink devices
                .background(
                    Color(if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL),
                    RoundedCornerShape(11.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, top = 13.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我的下载",
                    modifier = Modifier.weight(1f),
                    color = inkColor(0xFFC30D23),
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 9.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(16.dp))
            }
            if (!list.isNullOrEmpty()) {
                Column(modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 6.dp)) {
                    list.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onItemClick(item) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With fill = false, the title takes only the width it needs up to
                            // what the separator and author leave over. Past that it is clipped at
                            // one line.
                            Text(
                                text = item.title,
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                            )
                            Text(
                                text = " · ",
                                modifier = Modifier.wrapContentWidth(Alignment.Start),
                                color = inkColor(0xFF4D4E4C),
                                fontWeight = FontWeight.Normal,
                                style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                            )
                            // The author Text has no weight and is measured before the title, so a
                            // very long author can squeeze the title down to little or no width.
                            Text(
                                text = item.author,
                                color = inkColor(0xFF4D4E4C),
                                fontWeight = FontWeight.Normal,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                    }
                }
            } else {
                EmptyContent()
            }
        }
    }
}

/**
 * Same card structure for BookNotes, but each note is a two-line block stacked vertically rather
 * than a single row. What each line shows depends on the note's noteType.
 */
@Composable
fun NoteList(
    list: List<BookNotes>?,
    onClick: () -> Unit,
    onItemClick: (BookNotes) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Cards are transparent on Boox e-ink devices
                .background(
                    Color(if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL),
                    RoundedCornerShape(11.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, top = 13.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我的笔记",
                    modifier = Modifier.weight(1f),
                    color = inkColor(0xFFC30D23),
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 9.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(16.dp))
            }
            if (!list.isNullOrEmpty()) {
                // The 13dp top padding is larger than the 10dp used by the other cards. The 1dp
                // bottom is small because every block already ends with a 17dp spacer.
                Column(modifier = Modifier.padding(start = 14.dp, top = 13.dp, end = 14.dp, bottom = 1.dp)) {
                    list.forEach { item ->
                        Column(
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onItemClick(item) }
                        ) {
                            val line1 = when (item.noteType) {
                                2 -> item.sourceContent?.text ?: ""
                                // A null noteContent in a type 3 note still produces the pair of
                                // quote marks with nothing between them.
                                3 -> "“${item.noteContent?.text ?: ""}”"
                                else -> ""
                            }
                            val line2 = when (item.noteType) {
                                2 -> item.bookTitle ?: ""
                                3 -> item.sourceContent?.text ?: ""
                                else -> ""
                            }
                            Text(
                                text = line1,
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = line2,
                                color = inkColor(0xFF4D4E4C),
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 15.sp)
                            )
                            // The 17dp gap follows each block, including the last, and sits inside
                            // the block's clickable area, so it responds to taps too.
                            Spacer(Modifier.height(17.dp))
                        }
                    }
                }
            } else {
                EmptyContent()
            }
        }
    }
}

/**
 * Same card structure for PurchasedBook, but the title and categories come from the nested
 * item.book. A null book gives an empty title and no category.
 */
@Composable
fun PurchasedList(
    list: List<PurchasedBook>?,
    onClick: () -> Unit,
    onItemClick: (PurchasedBook) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Cards are transparent on Boox e-ink devices
                .background(
                    Color(if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL),
                    RoundedCornerShape(11.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, top = 13.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我的已购",
                    modifier = Modifier.weight(1f),
                    color = inkColor(0xFFC30D23),
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 9.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(16.dp))
            }
            if (!list.isNullOrEmpty()) {
                Column(modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 6.dp)) {
                    list.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onItemClick(item) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = item.book?.title ?: "",
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                            )
                            // A safe call on book feeds isNullOrEmpty, so a missing book and a
                            // missing or empty category list both skip the category texts. As in
                            // CollectList, only the first entry's secondCategoryName is used.
                            val categoryInfo = item.book?.categoryInfo
                            if (!categoryInfo.isNullOrEmpty()) {
                                val catName = categoryInfo[0].secondCategoryName
                                if (catName != null) {
                                    Text(
                                        text = " · ",
                                        color = inkColor(0xFF4D4E4C),
                                        fontWeight = FontWeight.Normal,
                                        style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                                    )
                                    // Here wrapContentWidth sits on the category name rather than
                                    // the separator, so the name aligns to its start within
                                    // whatever width it is given.
                                    Text(
                                        text = catName,
                                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                                        color = inkColor(0xFF4D4E4C),
                                        fontWeight = FontWeight.Normal,
                                        maxLines = 1,
                                        style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp)
                                    )
                                }
                            }
                            // This 18dp trailing spacer is unweighted, so it is measured before
                            // the title and reduces the width left for it.
                            Spacer(Modifier.width(18.dp))
                        }
                        // As in the other lists, a 10dp gap follows every row, and the column's
                        // bottom padding adds to it after the last one.
                        Spacer(Modifier.height(10.dp))
                    }
                }
            } else {
                EmptyContent()
            }
        }
    }
}
