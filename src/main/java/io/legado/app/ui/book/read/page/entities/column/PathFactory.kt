/*
 * Supplies a lambda that creates a new, empty android.graphics.Path each time it is invoked.
 */
package io.legado.app.ui.book.read.page.entities.column

import android.graphics.Path

val PathFactory: () -> Path = { Path() }
