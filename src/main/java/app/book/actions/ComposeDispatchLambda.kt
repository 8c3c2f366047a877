/*
 * Composable lambda that draws one of several list rows, chosen by a kind code, from a stored
 * item, an action, a selected flag and the changed flags. Item and action are held as Any? and
 * cast back to the types of the chosen row when it runs, so each kind must be built with matching
 * types. Two constructors fix the kind: 1 for a modifier with a click handler, and 2 for an input
 * value with field state. The general constructor takes kind as given.
 */
package app.book.actions

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.country.CountryCodeItem
import app.discover.CategoryOptionItem
import app.feedback.FeedbackItem
import app.field.FieldState
import app.input.InputValue
import app.options.OptionItem
import cn.belvolix.data.CategoryItem
import cn.belvolix.data.CountryCode
import cn.belvolix.data.Feedback
import com.bumptech.glide.d_2
import io.legado.app.data.entities.BookNotes

/**
 * Private, so instances come only through the three constructors below, which set kind and the
 * item/action pairing.
 */
class ComposeDispatchLambda private constructor(
    private val kind: Int, private val item: Any?, private val action: Any?, private val selected: Boolean, private val changed: Int) : Function2<Composer, Int, Unit> {

    /**
     * Stores modifier as item and onClick as action, the way branch 1 reads them back.
     */
    constructor(changed: Int, onClick: () -> Unit, modifier: Modifier, selected: Boolean) :
        this(1, modifier, onClick, selected, changed)

    constructor(item: Any?, selected: Boolean, action: Function<*>, changed: Int, kind: Int) :
        this(kind, item, action, selected, changed)

    /**
     * Stores value as item and state as action, so for kind 2 the action field holds a FieldState,
     * not a function.
     */
    constructor(selected: Boolean, value: InputValue, state: FieldState, changed: Int) :
        this(2, value, state, selected, changed)

    @Suppress("UNCHECKED_CAST")
    @Override
    public override operator fun invoke(composer: Composer, flags: Int) {
        // Any kind outside 0–5 ends in the CountryCodeItem branch. A wrong item type there, or in
        // any branch, throws ClassCastException when the lambda runs.
        when (this.kind) {
            0 -> noteItem(this.item as BookNotes, this.selected, this.action as Function1<BookNotes, Unit>, composer, updateChangedFlags(this.changed or 1))
            1 -> d_2.k(
                this.item as Modifier,
                this.action as Function0<Unit>,
                this.selected,
                composer,
                updateChangedFlags(this.changed or 1))
            2 -> b_2.g(
                this.selected,
                this.item as InputValue,
                this.action as FieldState,
                composer,
                updateChangedFlags(this.changed or 1))
            3 -> FeedbackItem(
                this.item as Feedback,
                this.selected,
                this.action as Function0<Unit>,
                composer,
                updateChangedFlags(this.changed or 1))
            // Kinds 4, 5 and the fallback each expect a callback that takes a String, even though
            // their items differ.
            4 -> OptionItem(this.item as String, this.selected, this.action as Function1<String, Unit>, composer, updateChangedFlags(this.changed or 1))
            5 -> CategoryOptionItem(
                this.item as CategoryItem,
                this.selected,
                this.action as Function1<String, Unit>,
                composer,
                updateChangedFlags(this.changed or 1))
            else -> CountryCodeItem(
                this.item as CountryCode,
                this.selected,
                this.action as Function1<String, Unit>,
                composer,
                updateChangedFlags(this.changed or 1))
        }
        return
    }
}
