package io.legado.app.ui.book.read;

import io.legado.app.ui.book.read.page.entities.PageDirection;

public abstract class PageTypeSwitchMap {
  // Maps PageDirection ordinals to the case numbers used by switches over it.
  public static final int[] $SwitchMap$io$legado$app$ui$book$read$page$entities$PageDirection;

  static {
    // Directions not listed stay 0, which no case matches. Each NoSuchFieldError catch lets the
    // class still load if that constant disappears.
    int[] map = new int[PageDirection.values().length];
    try {
      map[PageDirection.NEXT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[PageDirection.PREV.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$io$legado$app$ui$book$read$page$entities$PageDirection = map;
  }
}
