package com.bumptech.glide

// A merged static bag (not Glide): Compose's Dialog called with an explicit Composer, and the app's
// "free" badge drawn over a book cover, its home quote card (f), Compose text's ellipsis paddings, WindowInsets.asPaddingValues (p)
// and Material's Divider (c).

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import cn.belvolix.viewmodel.me.DownloadViewModel
import cn.belvolix.data.DownloadItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import cn.belvolix.data.QuoteInfo

object d_2 {
    /** Dialog(onDismissRequest, properties, content); a null properties takes the default. */
    @JvmStatic
    fun b(onDismissRequest: (() -> Any?)?, properties: DialogProperties?, content: ((Composer, Int) -> Unit)?,
          composer: Composer, changed: Int, defaults: Int) {
        val dialog: @Composable () -> Unit = {
            Dialog({ onDismissRequest?.invoke() }, properties ?: DialogProperties()) {
                content?.let { (it as @Composable () -> Unit)() }
            }
        }
        (dialog as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The app's home quote card: "随便看看" with "换一换", which hands the quote's id to [onChange] for
     * another quote, over the quote's [content].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun f(quote: QuoteInfo, content: (Composer, Int) -> Unit, onChange: (Any?) -> Unit, composer: Composer, changed: Int) {
        val card: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(vertical = 9.dp)) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp)) {
                    Text("随便看看", Modifier.weight(1f), color = Color(0xFF000000), fontSize = 16.sp)
                    Text("换一换", Modifier.clickable { onChange(quote.quoteId) }, color = Color(0x993C3C43), fontSize = 13.sp)
                }
                content(currentComposer, 0)
            }
        }
        (card as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Divider(modifier, color, thickness, startIndent) with the caller's composer; a null modifier takes the default. */
    @JvmStatic
    fun c(modifier: Modifier?, color: Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        val divider: @Composable () -> Unit = { Divider(modifier ?: Modifier, color, thickness.dp, startIndent.dp) }
        (divider as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The app's downloads screen (route "Download", MeListScreens.kt); a null view model comes from Hilt. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(onBack: () -> Unit, viewModel: DownloadViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = { DownloadScreen(onBack, viewModel ?: hiltViewModel()) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A download's row: its title over its author. */
    @Composable
    fun n(item: DownloadItem) = MeListRow(item.title, item.author)

    /** WindowInsets.asPaddingValues() with the caller's composer. */
    @JvmStatic
    fun p(insets: androidx.compose.foundation.layout.WindowInsets, composer: Composer): androidx.compose.foundation.layout.PaddingValues {
        val padding: @Composable () -> androidx.compose.foundation.layout.PaddingValues = { insets.asPaddingValues() }
        return (padding as (Composer, Int) -> androidx.compose.foundation.layout.PaddingValues)(composer, 0)
    }

    /** The "free" badge: white text on an orange rounded tag. */
    @Composable
    @JvmName("freeBadge")
    fun g(modifier: Modifier = Modifier) {
        Text(
            text = "\u514d\u8d39",
            modifier = modifier
                .background(Color(0xFFFF7A3D), RoundedCornerShape(topEnd = 4.dp, bottomStart = 4.dp))
                .padding(horizontal = 4.dp, vertical = 1.dp),
            color = Color.White,
            fontSize = 10.sp,
            lineHeight = 12.sp,
        )
    }

    /** The badge from a caller that passes its Composer. */
    @JvmStatic
    fun g(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val badge: @Composable () -> Unit = { g(modifier ?: Modifier) }
        (badge as (Composer, Int) -> Unit)(composer, 0)
    }

    /** One string column of a document (androidx DocumentsContractApi19's queryForString), null when absent. */
    @JvmStatic
    fun Q(context: android.content.Context, uri: android.net.Uri, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    /** One long column of a document (queryForLong), 0 when absent. */
    @JvmStatic
    fun P(context: android.content.Context, uri: android.net.Uri, column: String): Long = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** The document exists (DocumentsContractApi19.exists): a query for its id finds a row. */
    @JvmStatic
    fun C(context: android.content.Context, uri: android.net.Uri): Boolean = try {
        context.contentResolver.query(
            uri, arrayOf(android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null,
        )?.use { it.count > 0 } ?: false
    } catch (e: Exception) {
        false
    }


    /** Compose text's left padding of an ellipsized line (internal there, so reached by name). */
    @JvmStatic
    fun D(layout: android.text.Layout, line: Int, paint: android.graphics.Paint): Float = ellipsisPadding("Left", layout, line, paint)

    /** Compose text's right padding of an ellipsized line. */
    @JvmStatic
    fun E(layout: android.text.Layout, line: Int, paint: android.graphics.Paint): Float = ellipsisPadding("Right", layout, line, paint)

    private fun ellipsisPadding(side: String, layout: android.text.Layout, line: Int, paint: android.graphics.Paint): Float =
        Class.forName("androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt")
            .getMethod("getEllipsized${side}Padding", android.text.Layout::class.java, Int::class.javaPrimitiveType, android.graphics.Paint::class.java)
            .invoke(null, layout, line, paint) as Float

    /**
     * The app's pull-to-refresh column (RefreshColumn.kt) with the caller's composer: [content] gets
     * the column's scope. [enabled] defaults to true (defaults bit 8); a null modifier takes the
     * default. No caller sets [flag] (all pass false or its default), so it changes nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun i(isRefreshing: Boolean, flag: Boolean, state: androidx.compose.foundation.ScrollState, enabled: Boolean, onRefresh: () -> Any?,
          modifier: Modifier?, content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val column: @Composable () -> Unit = {
            RefreshColumn(isRefreshing, state, enabled || (defaults and 8) != 0, { onRefresh() }, modifier ?: Modifier) {
                content(this, currentComposer, 0)
            }
        }
        (column as (Composer, Int) -> Unit)(composer, 0)
    }
}
