/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package io.legado.app.ui.book.read;

public interface ReadBookCallback {
}
