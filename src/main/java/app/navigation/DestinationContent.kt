/*
 * Packs a fixed set of navigation arguments into a two-argument function that, when called with a
 * Composer, passes them on to AppGlobals.b. The changed flags go through updateChangedFlags first,
 * while defaultsFlags is passed as stored. Each call returns Unit.
 */
package app.navigation

import D7.Function1
import D7.Function2
import S.Composer
import S.updateChangedFlags
import d3.NavHostController
import d3.UiState
import e0.Modifier2
import e0.VerticalAlignment
import q3.AppGlobals

class DestinationContent(

    private val navigator: NavHostController?,
    private val content: UiState?,
    private val modifier: Modifier2?,
    private val transition: VerticalAlignment?,
    private val exitTransition: Function1?,
    private val enterTransition: Function1?,
    private val popEnterTransition: Function1?,
    private val popExitTransition: Function1?,
    private val changedFlags: Int,
    private val defaultsFlags: Int,
    private val caseIndex: Int
) : Function2 {
    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // 置最低位以强制重组
        val changed = updateChangedFlags(changedFlags or 1)
        // Cases 0, 1 and any other caseIndex make the same call with the same arguments, so
        // caseIndex does not change what is passed.
        when (caseIndex) {
            0 -> AppGlobals.b(
                navigator,
                content,
                modifier,
                transition,
                exitTransition,
                enterTransition,
                popEnterTransition,
                popExitTransition,
                composer,
                changed,
                defaultsFlags
            )
            1 -> AppGlobals.b(
                navigator,
                content,
                modifier,
                transition,
                exitTransition,
                enterTransition,
                popEnterTransition,
                popExitTransition,
                composer,
                changed,
                defaultsFlags
            )
            else -> AppGlobals.b(
                navigator,
                content,
                modifier,
                transition,
                exitTransition,
                enterTransition,
                popEnterTransition,
                popExitTransition,
                composer,
                changed,
                defaultsFlags
            )
        }
        return Unit
    }
}
