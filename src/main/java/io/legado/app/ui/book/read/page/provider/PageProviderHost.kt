package io.legado.app.ui.book.read.page.provider

/**
 * The screen the pages are laid out for (ReadBookHost, the reader).
 */
interface PageProviderHost
