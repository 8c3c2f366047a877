/*
 * Adds nothing to PageProviderHost; ReadBookLauncher casts any host to ReadBookActivity.
 */
package io.legado.app.model;

public interface ReadBookHost extends io.legado.app.ui.book.read.page.provider.PageProviderHost {
}
