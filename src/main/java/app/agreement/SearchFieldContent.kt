/*
 * Supplies the content lambdas for a search text field and for a search category list, each run
 * with a first argument, a Composer and changed flags. Kind 0 builds a Row by hand through the
 * composer. In that Row, a weighted Box calls V0.b with the result string while the text is empty
 * and then hands on the inner text field; once text exists, a remembered clear action goes to the
 * trailing icon lambda. Kind 1 takes the category total from the search response, remembers a
 * selection action and passes both to UiHelpers.CategoryList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.agreement

import Q.V0
import S.y0_2
import app.ui.components.UiHelpers
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchCategoryPage
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextStyle

/**
 * Kind 0 uses value as the TextFieldValue, onSearch as the trailing icon lambda, onStyle as the
 * callback that receives the cleared value, result as the placeholder string and response as its
 * TextStyle. Kind 1 uses value as the item list, onSearch as the SearchAllResponse, onStyle as the
 * selection callback, result as a () -> Unit callback and response as the four-argument lambda.
 */
class SearchFieldContent private constructor(
    private val kind: Int,
    private val value: Any?, private val onSearch: Any?, private val onStyle: (Any?) -> Unit,
    private val flags: Int, private val result: Any?, private val response: Any?,
) : (Any, Any, Any) -> Unit {
    /** 构造函数一：TextField 占位符内容 */
    constructor(value: TextFieldValue, trailingIcon: (Any?, Any?, Any?) -> Unit, onSearch: (Any?) -> Unit, flags: Int, result: String, style: TextStyle)
        : this(0, value, trailingIcon, onSearch, flags, result, style)

    /** 构造函数二：搜索分类内容 */
    constructor(items: List<*>, response: SearchAllResponse?, onSearch: () -> Unit, onStyle: (Any?, Any?, Any?, Any?) -> Unit, onSelect: (Any?) -> Unit, flags: Int)
        : this(1, items, response, onSelect, flags, onSearch, onStyle)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
                // Row with a weighted Box holding the placeholder and the inner text field,
                // followed by the trailing icon while the field is not empty
                val innerTextField = p1 as (Any?, Any?) -> Unit
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the bits under 0xe are clear, the composer is asked whether innerTextField
                // changed, and 4 (changed) or 2 (unchanged) is recorded.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                // Skips all work when the masked bits equal 18 and the composer is skipping; for
                // example, p3 = 16 with an unchanged innerTextField gives 16 or 2 = 18.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fill: Modifier = androidx.compose.foundation.layout.d_2.a
                    val verticalAlignment = e0.a_2.k
                    // Each start group call must be matched by its end call in the same order
                    // below; the numbers are the group keys.
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = C.b0_2.a(C.j_2.a, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val rowMaterializer = x0.W_2.i(fill)
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    S.r_2.W(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    S.r_2.W(setLocals, composer, rowLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        kotlin.jvm.internal.k_2.z(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, rowMaterializer, y0_2(composer), composer, 2058660585)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
                    }
                    // The Box's modifier is a LayoutWeightElement with fill set to true, so the
                    // Box takes the Row's leftover width beside the trailing icon.
                    val weight = LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), true)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = C.r_2.c(e0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterializer = x0.W_2.i(weight)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    S.r_2.W(setMeasurePolicy, composer, boxPolicy)
                    S.r_2.W(setLocals, composer, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        kotlin.jvm.internal.k_2.z(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, boxMaterializer, y0_2(composer), composer, 2058660585)
                    composer.startReplaceableGroup(1528701078)
                    val fieldValue = value as TextFieldValue
                    val length = fieldValue.text.length
                    // V0.b is called only for empty text; its bits come from flags, so flags 0x80
                    // gives (0x80 shr 6) and 0xe = 2.
                    if (length == 0) {
                        V0.b(result as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            response as TextStyle, composer, (flags shr 6) and 0xe, (flags shl 6) and 0x380000, 65534)
                    }
                    composer.endReplaceableGroup()
                    // The inner text field is passed on after the placeholder call, inside the
                    // same Box, with the masked changed bits for innerTextField.
                    C.f_2.u(changed and 0xe, innerTextField, composer, false, true)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(431108099)
                    // This length test is the reverse of the one above, so in each composition
                    // either the placeholder call or the trailing icon runs, never both.
                    if (fieldValue.text.length > 0) {
                        composer.startReplaceableGroup(1157296644)
                        val callbackChanged = composer.changed(onStyle)
                        var clear = composer.rememberedValue()
                        // The clear action, ProtocolLinkAction kind 0, sends an empty
                        // TextFieldValue to onStyle; it is rebuilt only when onStyle changes, so
                        // the trailing icon keeps the same instance across recompositions.
                        if (callbackChanged || clear == Composer.Empty) {
                            clear = ProtocolLinkAction(onStyle, 0)
                            composer.updateRememberedValue(clear)
                        }
                        composer.endReplaceableGroup()
                        (onSearch as (Any?, Any?, Any?) -> Unit)(clear, composer, (flags shr 15) and 0x70)
                    }
                    kotlin.jvm.internal.k_2.C(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Kind 1 skips when the bits under 0x51 equal 16 and the composer is skipping; p3
                // = 17 gives 17 and is not skipped.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val categories: SearchCategoryPage? = (onSearch as SearchAllResponse?)?.categories
                    // A null response or null categories gives a total of 0.
                    val groupbuyFirst = categories?.total ?: 0
                    composer.startReplaceableGroup(1157296644)
                    val callbackChanged = composer.changed(onStyle)
                    var state = composer.rememberedValue()
                    // The remembered action is ProtocolLinkAction kind 16, which calls onStyle
                    // with 4, and it is rebuilt only when onStyle changes.
                    if (callbackChanged || state == Composer.Empty) {
                        state = ProtocolLinkAction(onStyle, 16)
                        composer.updateRememberedValue(state)
                    }
                    composer.endReplaceableGroup()
                    // The changed value for CategoryList keeps two bit ranges of flags shifted
                    // down by 12 and always sets 8; flags 0x380000 gives 0x380 or 8 = 0x388.
                    val shifted = flags shr 12
                    UiHelpers.CategoryList(value as List<*>, groupbuyFirst, state as () -> Unit,
                        response as (Any?, Any?, Any?, Any?) -> Unit, result as () -> Unit,
                        composer, (shifted and 0x380) or 8 or (shifted and 0x1c00), 0)
                }
            }
        }
    }
}
