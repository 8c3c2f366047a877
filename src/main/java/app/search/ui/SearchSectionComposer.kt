/*
 * Stores the arguments of one earlier call so that call can be made again, with a single class
 * serving two book lists and a text field. The two secondary constructors fill the primary's
 * shared slots. The book constructor passes its kind through, while the field constructor fixes
 * kind 2 and puts the modifier in target and the two styles in the option slots. invoke computes
 * the change flags once and casts each slot back to the type its kind expects.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.UiHelpers
import app.ui.common.UiUtils
import cn.belvolix.data.ReadingHistory

// Restarts one of three composables with the arguments of its previous composition;
// kind 0 is the content book list, 1 the title book list, 2 the styled text.
class SearchSectionComposer private constructor(
    private val kind: Int,
    private val target: Any,
    private val text: String,
    private val number: Int,
    private val onContinueReading: (ReadingHistory?, String) -> Unit,
    private val onOpenBook: (String) -> Unit,
    private val firstOption: Any,
    private val secondOption: Any,
    private val action: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before updateChangedFlags, and the incoming
        // changed value is not used.
        val flags = updateChangedFlags(changedFlags or 1)
        when (kind) {
            // Kinds 0 and 1 read target as the book list and both option slots as String
            // callbacks.
            0 -> UiHelpers.BookList(
                target as List<*>,
                text,
                number,
                onContinueReading,
                onOpenBook,
                firstOption as (String) -> Unit,
                secondOption as (String) -> Unit,
                action,
                composer,
                flags,
                defaultFlags,
            )

            1 -> UiHelpers.TitleBookList(
                target as List<*>,
                text,
                number,
                onContinueReading,
                onOpenBook,
                firstOption as (String) -> Unit,
                secondOption as (String) -> Unit,
                action,
                composer,
                flags,
                defaultFlags,
            )

            // Kind 2 is UiUtils.AddItemField: number is its KeyboardType's value, and the
            // (ReadingHistory?, String) slot its optional leading @Composable () -> Unit.
            else -> (@Composable {
                // The KeyboardType is made by boxing the stored int through the value class's
                // box-impl method, which is found by reflection; onOpenBook goes in as the last
                // argument.
                UiUtils.AddItemField(
                    target as Modifier,
                    firstOption as TextStyle,
                    secondOption as TextStyle,
                    KeyboardType::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, number) as KeyboardType,
                    text,
                    action,
                    onContinueReading as (@Composable () -> Unit)?,
                    onOpenBook,
                )
            } as (Composer, Int) -> Unit)(composer, flags)
        }
    }

    /**
     * Fixes kind 2 and puts style in firstOption and secondStyle in secondOption, matching the
     * casts made in invoke.
     */
    constructor(
        modifier: Modifier,
        style: TextStyle,
        secondStyle: TextStyle,
        number: Int,
        text: String,
        action: () -> Unit,
        onContinueReading: (ReadingHistory?, String) -> Unit,
        onOpenBook: (String) -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(
        2,
        modifier,
        text,
        number,
        onContinueReading,
        onOpenBook,
        style,
        secondStyle,
        action,
        changedFlags,
        defaultFlags,
    )

    /**
     * kind should be 0 or 1, since any other value sends the list down the field branch, where the
     * cast of target to Modifier would fail.
     */
    constructor(
        books: List<*>,
        query: String,
        totalCount: Int,
        onContinueReading: (ReadingHistory?, String) -> Unit,
        onOpenBook: (String) -> Unit,
        firstCallback: (String) -> Unit,
        secondCallback: (String) -> Unit,
        onShowMore: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int,
    ) : this(
        kind,
        books,
        query,
        totalCount,
        onContinueReading,
        onOpenBook,
        firstCallback,
        secondCallback,
        onShowMore,
        changedFlags,
        defaultFlags,
    )
}
