/*
 * Multi-purpose composable lambda with four untyped arguments whose meaning depends on the kind.
 * Kind 0 works out the changed flags for one tab, skips it when nothing changed, or draws a
 * CategoryTab with a remembered click adapter. Kind 1 shows SplashScreen for a route, wiring six
 * handlers built from the same NavActions2. The constructors decide what the selectedIndex, data
 * and callback fields hold.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import app.navigation2.ActionHandler
import app.navigation2.ClickHandler
import app.navigation2.NavActions2
import app.startup.SplashScreen

/**
 * Kind 0 draws one tab of a lazy tab row; kind 1 is the content of a navigation destination.
 * For kind 1, [selectedIndex] holds the changed flags handed on to the screen.
 */
class TabContentLambda private constructor(
    private val kind: Int,    private val selectedIndex: Int,    private val data: Any,    private val callback: Any,) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Maps changed into selectedIndex, route into data and navActions into callback.
     */
    constructor(changed: Int, route: String, navActions: NavActions2) : this(1, changed, route, navActions)

    /**
     * The changed argument is not stored; the list goes into data.
     */
    constructor(categories: List<*>, selectedIndex: Int, callback: (Int, Any) -> Unit, changed: Int) :
        this(0, selectedIndex, categories, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?) {
        when (kind) {                0 -> {
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                var dirty = changed
                // Bits 1–3 being 0 means the caller did not know whether a changed. The code then
                // records 4 if it changed, or 2 if not.
                if ((changed and 0b1110) == 0) {
                    dirty = (if (composer.changed(a)) 4 else 2) or changed
                }
                // The same check for index in bits 4–6: 32 if it changed, or 16 if not.
                if ((changed and 0b1110000) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skipping needs both arguments reported unchanged plus bit 7. For example,
                // changed = 128 with nothing changed gives dirty 146, so it skips; changed = 0
                // gives 18, so it draws.
                if ((dirty and 0b1011011011) == 0b10010010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside the list throws IndexOutOfBoundsException.
                    val name = (data as List<String>)[index]
                    val selected = index == selectedIndex
                    composer.startReplaceableGroup(511388516)
                    val onSelected = callback as (Int, Any) -> Unit
                    val callbackChanged = composer.changed(onSelected)
                    val invalid = composer.changed(index) or callbackChanged
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Kind 0 makes the adapter cast the clicked item to String, matching the
                        // tab name.
                        onClick = CategoryClickAdapter(onSelected, index, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    CategoryTab(name, selected, onClick as (String) -> Unit, composer, 0)
                }
            }                else -> {
                val composer = c as Composer
                val navActions = callback as NavActions2
                // selectedIndex and 0b1110 keeps only bits 1–3 of the changed flags. For example,
                // 22 becomes 6.
                SplashScreen(
                    data as String,
                    ActionHandler(navActions, 3),
                    ActionHandler(navActions, 4),
                    ActionHandler(navActions, 5),
                    ClickHandler(navActions, 9),
                    ClickHandler(navActions, 10),
                    ClickHandler(navActions, 11),
                    null,
                    composer,
                    selectedIndex and 0b1110,
                    128,
                )
            }        }
    }
}
