/*
 * ReplacementSpan that draws one glyph from the rasterizer's repository, in the repository's
 * typeface, in place of the spanned text. getSize scales the glyph table's metrics to the paint's
 * font height and caches the width in glyphWidth. draw uses that cached width for the background.
 * draw picks a paint that reflects any other character styles on the range, fills the background
 * colour, then draws two chars with the repository typeface, restoring the paint afterwards.
 */
package font;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

import flatbuffer.FlatTable;
import androidx.core.util.Preconditions;

public final class BitmapGlyphSpan extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics;
    public float scale;
    public TextPaint textPaint;
    public short glyphWidth;

    public BitmapGlyphSpan(GlyphRasterizer rasterizer) {
        this.scale = 1.0f;
        // Stays -1 until getSize computes the real width, which draw uses for the background
        // rectangle.
        this.glyphWidth = -1;
        this.fontMetrics = new Paint.FontMetricsInt();
        Preconditions.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        CharacterStyle[] characterStyles = null;

        if (text instanceof Spanned) {
            characterStyles = ((Spanned)text).getSpans(start, end, CharacterStyle.class);
            // With no other CharacterStyle on the range, the incoming paint is used as is.
            // Otherwise the styles are applied to a copy, so the caller's paint is not changed.
            if (characterStyles.length == 0 || characterStyles.length == 1 && characterStyles[0] == this) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint)paint;
                }
            } else {
                // The copy is cached in a field and reused across draws; it is reset from paint
                // each time.
                TextPaint textPaint2 = this.textPaint;
                textPaint = textPaint2;
                if (textPaint2 == null) {
                    textPaint = new TextPaint();
                    this.textPaint = textPaint;
                }
                textPaint.set(paint);
                // start is reused as the loop index here and below to hold the saved colour; its
                // original value is not needed after getSpans.
                for(start = 0; start < characterStyles.length; ++start) {
                    characterStyles[start].updateDrawState(textPaint);
                }
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint)paint;
        }

        // Paint the span's background colour behind the glyph
        if (textPaint != null && textPaint.bgColor != 0) {
            // Colour and style are saved and restored, so the background fill does not carry over
            // into the glyph drawing.
            start = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float)top, x + (float)this.glyphWidth, (float)bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(start);
        }

        UnreadCountState.getInstance().getClass();
        Paint paint1 = textPaint != null ? textPaint : paint;

        Typeface typeface = (Typeface) this.rasterizer.repository.typeface;
        Typeface oldTypeface = paint1.getTypeface();
        // The repository typeface is swapped in only for this drawText and then restored, because
        // paint1 may be the caller's own paint.
        paint1.setTypeface(typeface);

        // Each glyph occupies two chars in the repository's char array
        int index = this.rasterizer.index;
        canvas.drawText((char[]) this.rasterizer.repository.chars, index * 2, 2, x, (float)y, paint1);
        paint1.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        paint.getFontMetricsInt(this.fontMetrics);
        // Example: ascent -30 and descent 8 give a height of 38. If field 14 of the glyph table is
        // 19, scale is 2.0, and a field 12 value of 10 gives glyphWidth 20.
        float textHeight = (float)Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent) * 1.0f;
        FlatTable table = this.rasterizer.table();
        int ver;
        int f = table.fieldOffset(14);
        if (f != 0) {
            ver = ((ByteBuffer) table.buffer).getShort(f + table.offset);
        } else {
            ver = 0;
        }
        this.scale = textHeight / (float)ver;

        FlatTable table2 = this.rasterizer.table();
        int goodLTSB = table2.fieldOffset(14);
        if (goodLTSB != 0) {
            goodLTSB = ((ByteBuffer) table2.buffer).getShort(goodLTSB + table2.offset);
        } else {
            goodLTSB = 0;
        }

        table2 = this.rasterizer.table();
        goodLTSB = table2.fieldOffset(12);
        if (goodLTSB != 0) {
            ver = ((ByteBuffer) table2.buffer).getShort(goodLTSB + table2.offset);
        } else {
            ver = 0;
        }

        this.glyphWidth = (short)((int)((float)ver * this.scale));

        // Reporting the paint's own metrics keeps the line height unchanged by the glyph.
        if (fmi != null) {
            Paint.FontMetricsInt metrics = this.fontMetrics;
            fmi.ascent = metrics.ascent;
            fmi.descent = metrics.descent;
            fmi.top = metrics.top;
            fmi.bottom = metrics.bottom;
        }

        return this.glyphWidth;
    }
}
