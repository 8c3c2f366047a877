package io.legado.app.ui.book.read.page.entities.column;

import android.graphics.Canvas;

import io.legado.app.ui.book.read.page.ContentTextView;
import io.legado.app.ui.book.read.page.entities.TextLine;

/**
 * A horizontal span of a text line, placed by start and end, that draws itself through a
 * ContentTextView.
 */
public interface TextColumn2 {

    void draw(ContentTextView contentTextView, Canvas canvas);

    float getEnd();

    float getStart();

    boolean isTouch(float x);

    void setEnd(float end);

    void setStart(float start);

    void setTextLine(TextLine textLine);
}
