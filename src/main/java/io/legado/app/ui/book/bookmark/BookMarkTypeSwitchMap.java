/*
 * Maps ImageItemType ordinals to case numbers: IMAGE to 1, ADD_PLACEHOLDER to 2 and all others to
 * 0. A NoSuchFieldError for a missing constant is ignored.
 */
package io.legado.app.ui.book.bookmark;

public abstract class BookMarkTypeSwitchMap {
   public static final int[] WhenMappings;

   static {
      int[] mapping = new int[ImageItemType.values().length];
      try {
         mapping[ImageItemType.IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ImageItemType.ADD_PLACEHOLDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      WhenMappings = mapping;
   }
}
