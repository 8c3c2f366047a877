/*
 * Variant 0 launches NewbiePopupLambda, lays out the caller's content in a box built with the fill
 * modifier and adds the newbie popup dialog after it. Any other variant restarts
 * MainActivity.MainContainer with the stored content and the changed flags with bit 1 set. The
 * popup's visibility comes from activity.newbiePopupVisible, which the launched coroutine sets to
 * true once openBook allows it.
 */
package app.main.tasks

import S.h0_2
import S.y0_2
import androidx.compose.ui.Modifier
import cn.belvolix.ui.activity.MainActivity
import dialog.NewbiePopup
import kotlin.jvm.internal.Lambda
import x0.I_2
import x0.W_2
import S.*

/**
 * Variant 0 lays out the activity content in a full-size box with the newbie popup;
 * the other variant restarts [MainActivity.MainContainer].
 */
class TopBarContentLambda(
    @JvmField val activity: MainActivity,
    @JvmField val content: Function2<S.m, Int, Any?>,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as S.m
        val number = changedObj as Number
        when (variant) {
            0 -> {
                // The skip check masks the incoming flags with 0xb and calls U() and returns only
                // if the result is 2 and G() is true; in that case neither the coroutine launch
                // nor the layout runs.
                if ((number.toInt() and 0xb) == 2) {
                    val skipComposer = composer as S.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return Unit
                    }
                }
                val activity = this.activity
                // Unit is passed as the key, so the same key is supplied on every call.
                S.r_2.e(NewbiePopupLambda(activity), composer, Unit)
                val fillModifier: Modifier = androidx.compose.foundation.layout.d_2.c
                val composerImpl = composer as S.q_2
                // Box filling the screen
                composerImpl.Z(733328855)
                val measurePolicy: I_2 = C.r_2.c(e0.a_2.a, false, composerImpl)
                composerImpl.Z(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: h0_2 = composerImpl.p()
                val nodeFactory: z0.n_2 = z0.i_2.b
                val skippableContent: a0.a_2 = W_2.i(fillModifier)
                if (composerImpl.a !is S.d_2) {
                    S.r_2.I()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                S.r_2.W(z0.i_2.e, composerImpl, localMap)
                val setCompositeKeyHash: z0.h_2 = z0.i_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, skippableContent, y0_2(composerImpl), composerImpl, 2058660585)
                // Only the lowest bits of the stored flags (changed and 0xe) are passed to
                // content; for example, changed = 0x16 passes 6.
                content.invoke(composerImpl, changed and 0xe)
                // The three callbacks are MainActivityActionLambda instances that differ only by
                // the codes 12, 13 and 14, and the current visibility value is cast to Boolean.
                NewbiePopup.NewbiePopupDialog(
                    activity.newbiePopupVisible.value as Boolean,
                    MainActivityActionLambda(activity, 12),
                    MainActivityActionLambda(activity, 13),
                    MainActivityActionLambda(activity, 14),
                    composerImpl,
                    0,
                )
                kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
                return Unit
            }
            else -> {
                val updatedFlags = S.r_2.Y(changed or 1)
                this.activity.MainContainer(content, composer, updatedFlags)
                return Unit
            }
        }
    }
}
