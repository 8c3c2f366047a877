/*
 * A text paint that takes brush, stroke, shadow and decoration settings and skips any setting
 * equal to the one it last applied. The last applied stroke, shadow and decoration are cached in
 * fields, and each apply method compares against that cache before touching the paint. Brush and
 * stroke changes go through the ConfigCallback built around this paint in init, while shadow and
 * decoration are set directly on the paint.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import drawscope.DrawStyle
import drawscope.FillStyle
import drawscope.StrokeStyle
import geometry.Offsets
import geometry.Sizes
import graphics.ColorKt
import graphics.ColorValue
import graphics.ImageBitmap
import graphics.ShaderBrush
import graphics.SolidColor
import graphics.TextShadow
import paint.ConfigCallback
import textstyle.TextDecoration
import paint.*
import graphics.applyTo

class StyledTextPaint(density: Float) : TextPaint(1) {
    @JvmField
    var pathEffect: DrawStyle? = null

    @JvmField
    val drawer: ConfigCallback

    @JvmField
    var decoration: TextDecoration

    @JvmField
    var shadow: TextShadow

    init {
        this.density = density
        drawer = ConfigCallback(this)
        decoration = TextDecoration.None
        shadow = TextShadow.None
    }

    /**
     * A SolidColor is applied only if its color is specified, and a ShaderBrush only if the size
     * is known; null clears the shader, and any other brush leaves the paint unchanged. A NaN
     * alpha keeps the paint's current alpha, so an alpha of 128 becomes 128/255 ≈ 0.502; any other
     * alpha is clamped to 0..1, so 1.5 becomes 1.
     */
    fun applyBrush(brush: ImageBitmap?, size: Long, alpha: Float) {
        val configCallback = this.drawer
        if (brush is SolidColor && brush.value != ColorValue.Unspecified || brush is ShaderBrush && size != Sizes.Unspecified) {
            brush.applyTo(
                if (alpha.isNaN()) (configCallback.contentPaint as Paint).alpha / 255.0f else alpha.coerceIn(0.0f, 1.0f),
                size,
                configCallback
            )
        } else if (brush == null) {
            configCallback.setShader(null)
        }
    }

    /**
     * FillStyle selects style 0. StrokeStyle selects style 1 and sets width and miter, then passes
     * join, cap (to setGlyphMatrix) and pathEffect (to blendMode). Any other stroke is cached but
     * changes nothing.
     */
    fun applyStroke(stroke: DrawStyle?) {
        if (stroke == null) {
            return
        }
        if (this.pathEffect == stroke) {
            return
        }
        this.pathEffect = stroke
        val configCallback = this.drawer
        if (stroke == FillStyle) {
            configCallback.setStyle(0)
            return
        }
        if (stroke is StrokeStyle) {
            configCallback.setStyle(1)
            configCallback.setStrokeWidth(stroke.width)
            (configCallback.contentPaint as Paint).strokeMiter = stroke.miter
            configCallback.setStrokeJoin(stroke.join)
            configCallback.setGlyphMatrix(stroke.cap)
            configCallback.blendMode(stroke.pathEffect)
        }
    }

    /**
     * The field is updated before use, so this.shadow below already holds the new value.
     */
    fun applyShadow(shadow: TextShadow?) {
        if (shadow == null) {
            return
        }
        if (this.shadow == shadow) {
            return
        }
        this.shadow = shadow
        if (shadow == TextShadow.None) {
            clearShadowLayer()
        } else {
            // Android's setShadowLayer removes the shadow when the radius is 0, so a zero blur is
            // raised to Float.MIN_VALUE to keep a hard shadow.
            setShadowLayer(
                if (this.shadow.blurRadius == 0.0f) Float.MIN_VALUE else this.shadow.blurRadius,
                Offsets.x(this.shadow.offset),
                Offsets.y(this.shadow.offset),
                ColorKt.toArgb(this.shadow.color)
            )
        }
    }

    /**
     * Bit 1 of the mask turns on underline and bit 2 turns on strike-through: mask 3 sets both,
     * mask 2 sets only strike-through.
     */
    fun applyDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) {
            return
        }
        if (this.decoration == textDecoration) {
            return
        }
        this.decoration = textDecoration
        val i = textDecoration.mask
        isUnderlineText = (i or 1) == i
        val i2 = this.decoration.mask
        isStrikeThruText = (i2 or 2) == i2
    }
}
