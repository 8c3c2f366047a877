/*
 * Shows a screen for picking a country dialing code from the grouped lists in
 * CountryCodeViewModel's state. CountryCodePicker collects that state and works out the list index
 * of each group header. From the first visible index it finds which group letter is current.
 * CountryGroups must emit rows in the same header-then-countries order for those indexes to hold.
 * A letter column on the right highlights the current letter and jumps to a group when tapped, and
 * CountryCodeItem passes the tapped country to onCountrySelected.
 */
package app.books

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import widget.TitleBar
import theme.PrimaryFontFamily
import theme.SecondaryFontFamily
import cn.belvolix.data.CountryCode
import cn.belvolix.viewmodel.login.CountryCodeViewModel
import app.login.fetch.CountryCodeSection
import app.login.fetch.CountryCodeUiState
import kotlinx.coroutines.launch
import app.agreement.LoadingGif

@Composable
fun CountryCodePicker(
    selectedCode: String,
    onBack: () -> Unit,
    onCountrySelected: (CountryCode) -> Unit,
    model: CountryCodeViewModel = hiltViewModel()
) {
    val uiState by model.state.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 每个分组标题在列表中的下标：标题占一项，其后是该组的国家条目
    val groupOffsets = remember(uiState.sections) {
        // The map keeps insertion order, which currentLetter relies on when it scans entries in
        // list order.
        val result = linkedMapOf<String, Int>()
        var offset = 0
        // If two sections share an initial, the later offset overwrites the earlier one, but the
        // offset still advances past both groups.
        uiState.sections.forEach { section ->
            result[section.initial] = offset
            // Each group takes one header slot plus its countries: A with 3 countries at 0 puts
            // the next header at 0+1+3=4.
            offset += 1 + section.countries.size
        }
        result
    }
    // The key is listState and groupOffsets, so the derived state is rebuilt when sections change.
    // derivedStateOf reruns on every scroll index change but only recomposes readers when the
    // resulting letter changes.
    val currentLetter = remember(listState, groupOffsets) {
        derivedStateOf {
            val first = listState.firstVisibleItemIndex
            var active = ""
            // This keeps the last group whose header index is at or before the first visible item.
            // With A→0 and B→4, index 5 gives "B". With an empty map the result stays "" and no
            // letter is highlighted.
            groupOffsets.entries.forEach { if (first >= it.value) active = it.key }
            active
        }
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar("选择国家/地区", onBack = onBack)
        Box(Modifier.fillMaxSize()) {
            // Without sections, a load in progress shows the GIF in place of the list, and
            // otherwise the empty message.
            if (uiState.sections.isEmpty()) {
                if (uiState.isLoading) LoadingGif() else EmptyCountryCodes()
            } else {
                CountryGroups(uiState, listState, selectedCode, onCountrySelected)
                Column(Modifier.align(Alignment.CenterEnd).padding(end = 12.dp).width(44.dp)) {
                    // Letters come from uiState.letters, not from sections, so they are only as
                    // accurate as the state keeps them in step.
                    uiState.letters.forEach { letter ->
                        val active = letter == currentLetter.value
                        Box(
                            Modifier.fillMaxWidth()
                                .padding(vertical = 2.dp)
                                .height(28.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (active) Color(0x1AC30D23) else Color.Transparent)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // A letter with no matching section has no offset, so tapping
                                    // it does nothing. scrollToItem suspends, so it runs in the
                                    // remembered scope and jumps without animation.
                                    groupOffsets[letter]?.let { offset ->
                                        scope.launch { listState.scrollToItem(offset) }
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                letter,
                                color = if (active) Color(0xFFC30D23) else Color(0xFF959595),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = SecondaryFontFamily
                                )
                            )
                        }
                    }
                }
                // When sections already exist, loading overlays the GIF on top of the list instead
                // of replacing it.
                if (uiState.isLoading) LoadingGif()
            }
        }
    }
}

@Composable
fun CountryGroups(
    uiState: CountryCodeUiState,
    listState: LazyListState,
    selectedCode: String,
    onCountrySelected: (CountryCode) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // One header item followed by the section's countries; this order must match the offsets
        // computed in CountryCodePicker.
        uiState.sections.forEach { section ->
            item { GroupTitle(section) }
            // A country whose countryCode is null never equals the non-null selectedCode, so it is
            // never marked selected.
            items(section.countries) { country ->
                CountryCodeItem(country, country.countryCode == selectedCode, onCountrySelected)
            }
        }
    }
}

@Composable
fun EmptyCountryCodes() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            "暂未获取到国家区号数据",
            color = Color(0xFF959595),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 14.sp, fontFamily = SecondaryFontFamily, lineHeight = 18.sp)
        )
    }
}

@Composable
fun GroupTitle(section: CountryCodeSection) {
    Box(Modifier.fillMaxWidth().background(Color(0xFFF6F7F9))) {
        Text(
            section.initial,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            color = Color(0xFF4D4E4C),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = PrimaryFontFamily,
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
fun CountryCodeItem(
    code: CountryCode,
    selected: Boolean,
    onCountrySelected: (CountryCode) -> Unit
) {
    // API 字段可能缺失，先兜底为空串。
    val countryCode = code.countryCode.orEmpty()
    val countryName = code.countryNameCn.orEmpty()
    // The whole row is the tap target with no ripple. The callback receives the original
    // CountryCode, so null fields reach the caller unchanged rather than as the emptied strings.
    Row(
        Modifier.fillMaxWidth()
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onCountrySelected(code) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            // Selected rows show the name and code in the accent red, and the others in grey
            // tones.
            Text(
                countryName,
                color = if (selected) Color(0xFFC30D23) else Color(0xFF4D4E4C),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = PrimaryFontFamily,
                    lineHeight = 20.sp
                )
            )
            Spacer(Modifier.height(4.dp))
            Text(
                countryCode,
                color = if (selected) Color(0xFFC30D23) else Color(0xFF959595),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = SecondaryFontFamily,
                    lineHeight = 16.sp
                )
            )
        }
        // Only the selected row gets the check mark, on a faint red rounded background.
        if (selected) {
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.background(Color(0x0FC30D23), RoundedCornerShape(12.dp)).padding(6.dp),
                tint = Color(0xFFC30D23)
            )
        }
    }
}
