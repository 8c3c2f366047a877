/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package io.legado.app.ui.book.read.page;

public interface PageCallback {}
