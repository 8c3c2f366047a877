package com.bumptech.glide

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The bag d_2's m as app/book/sync's slot content calls it: Compose's Box over the given
// modifier, holding the content.
@Suppress("UnusedReceiverParameter")
@Composable
fun d_2.m(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
