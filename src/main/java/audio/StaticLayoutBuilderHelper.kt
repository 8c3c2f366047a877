// Joins the shrinker's outlined StaticLayout.Builder calls in package audio to android.text.StaticLayout.Builder.
package audio

import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint

object StaticLayoutBuilderHelper {
    /** StaticLayout.Builder.obtain over the whole of [text]. */
    @JvmStatic
    fun obtain(text: CharSequence, length: Int, paint: TextPaint, width: Int): StaticLayout.Builder =
        StaticLayout.Builder.obtain(text, 0, length, paint, width)

    @JvmStatic
    fun withIncludePad(builder: StaticLayout.Builder): StaticLayout.Builder = builder.setIncludePad(false)

    @JvmStatic
    fun withLineSpacing(builder: StaticLayout.Builder): StaticLayout.Builder = builder.setLineSpacing(0f, 1f)

    @JvmStatic
    fun withTextDirection(builder: StaticLayout.Builder): StaticLayout.Builder =
        builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
}
