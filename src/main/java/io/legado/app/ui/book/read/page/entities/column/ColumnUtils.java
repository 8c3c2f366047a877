/*
 * Hit test with open bounds: for start 10 and end 20, x = 10 is outside and x = 15 is inside.
 */
package io.legado.app.ui.book.read.page.entities.column;

public abstract class ColumnUtils {
    public static boolean isInColumn(TextColumn2 textColumn2, float x) {
        return x > textColumn2.getStart() && x < textColumn2.getEnd();
    }
}
