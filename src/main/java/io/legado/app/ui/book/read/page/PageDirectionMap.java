/*
 * Builds at class load a table from PageDirection ordinal to a small case number: PREV gives 1,
 * NEXT gives 2, any other direction stays 0.
 */
package io.legado.app.ui.book.read.page;

import io.legado.app.ui.book.read.page.entities.PageDirection;

/** Maps page direction ordinals to switch case indices. */
public abstract class PageDirectionMap {

  public static final int[] DIRECTION_ORDINAL_MAP;

  static {
    int[] map = new int[PageDirection.values().length];
    // If the constant is absent at run time the error is swallowed and that entry stays 0.
    try {
      map[PageDirection.PREV.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[PageDirection.NEXT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    DIRECTION_ORDINAL_MAP = map;
  }
}
