/*
 * Three functions draw an image inside a box layout node: NetworkImage and DefaultCoverImage build
 * an I4.g_2 request with the Context cast from composerImpl.m(l0_2.b), and StatefulImage hands the
 * url straight to y4.p_2.i and colors the box by load state. NetworkImageWithFallback builds no
 * box; it only chooses between StatefulImage and DefaultCoverImage and forwards its own dirty
 * bits. Each function folds changed and defaults into a dirty value with three bits per parameter
 * and calls U() instead of the body when the masked value shows nothing changed and G() returns
 * true. Each then stores a restart lambda on the scope from x(), holding resolved arguments with
 * the original changed and defaults.
 */
package app.agreement

import A0.l0_2
import S.y0_2
import android.content.Context
import app.images.ImageErrorContent
import cn.belvolix.base.R
import e0.b
import k0.g
import S.*
import I4.a
import I4.b
import I4.c
import I4.z
import I4.A
import I4.B
import I4.C

object ImageLoaders {

    /** Loads [url] centered in a box; [placeholder] is used while loading and on error. */
    @JvmStatic
    fun NetworkImage(changed: Int, defaults: Int, composer: S.m, modifier: e0.m, placeholder: Int?, url: String) {
        val composerImpl = composer as S.q_2
        composerImpl.a0(-502231540)
        // Slots here follow the order url (mask 0xe), placeholder (0x70), modifier (0x380), not
        // the parameter order. A slot already set in changed is kept; otherwise g() gives 4 for
        // changed and 2 for unchanged. Bit 1 of defaults only sets url's slot to 6, since url has
        // no replacement value.
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(url)) 4 else 2) or changed
        } else {
            changed
        }
        val placeholderDefault = defaults and 2
        var currentPlaceholder = placeholder
        if (placeholderDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(placeholder)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
        }
        // Skip when the arguments are unchanged
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            // 0x2db keeps bit 0 and the low two bits of each slot, so 146 (2 + 16 + 128) needs bit
            // 0 clear and slots of 2 or 6, 16 or 48, 128 or 384. Example: unchanged url (2),
            // defaulted placeholder (0x30) and unchanged modifier (128) make 178, which masks to
            // 146; a changed url (4) masks to 144 and the body runs.
            composerImpl.U()
        } else {
            // Defaults are applied only when the body runs, so after U() placeholder and modifier
            // stay as passed, and those are the values the restart lambda stores.
            if (placeholderDefault != 0) {
                currentPlaceholder = null
            }
            val empty = e0.j_2.b
            if (modifierDefault != 0) {
                currentModifier = empty
            }
            val center = e0.a_2.e
            // Box layout node
            composerImpl.Z(733328855)
            val measurePolicy = C.r_2.c(center, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = z0.i_2.b
            val boxContent = x0.W_2.i(currentModifier)
            if (composerImpl.a !is S.d_2) {
                S.r_2.I()
            }
            composerImpl.c0()
            // When O is true a node is made from nodeFactory, otherwise n0() is called; the
            // measure policy and local map are written after either path.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
            S.r_2.W(z0.i_2.e, composerImpl, localMap)
            val setCompositeKeyHash = z0.i_2.i
            // The hash was read from P before the node step, so k_2.z writes it only when O is
            // true or P() now returns a different value.
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            boxContent.invoke(y0_2(composerImpl), composerImpl, 0)
            composerImpl.Z(2058660585)
            val request = I4.g_2(composerImpl.m(l0_2.b) as Context)
            request.c = url
            request.b(true)
            // With a placeholder, z and B get the same resource id and A and C are cleared;
            // without one none of the four fields is assigned.
            if (currentPlaceholder != null) {
                val resId: Int = currentPlaceholder
                request.z = resId
                request.A = null
                request.B = resId
                request.C = null
            }
            // The image gets its own modifier built from the empty e0.j_2.b, while currentModifier
            // only shapes the box; the error slot receives the same, possibly null, placeholder.
            y4.p_2.f(request.a(), null, androidx.compose.foundation.layout.d_2.m(empty, null, 3), ImageSlots.loading, null,
                    a0.f_2.b(composerImpl, 983947918, ImageErrorContent(1, currentPlaceholder)), null, null, null, null, null, 0.0f, null, 0, composerImpl,
                    200120, 0, 16336)
            kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.x()
        if (scope != null) {
            // The data-first constructor gives kind 0, so a replay calls NetworkImage again.
            scope.d = TitledImageLambda(url, currentPlaceholder, currentModifier, changed, defaults)
        }
    }

    /** Shows [StatefulImage] without a placeholder, otherwise [DefaultCoverImage]. */
    @JvmStatic
    fun NetworkImageWithFallback(changed: Int, defaults: Int, composer: S.m, modifier: e0.m, placeholder: Int?, url: String) {
        val composerImpl = composer as S.q_2
        composerImpl.a0(32007123)
        // Slot order is modifier (0xe), url (0x70), placeholder (0x380), which matches
        // DefaultCoverImage, so those slots can be forwarded without shifting.
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(url)) 32 else 16)
        }
        val placeholderDefault = defaults and 4
        var currentPlaceholder = placeholder
        if (placeholderDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.g(placeholder)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            composerImpl.U()
        } else {
            if (modifierDefault != 0) {
                currentModifier = e0.j_2.b
            }
            if (placeholderDefault != 0) {
                currentPlaceholder = null
            }
            // A null placeholder, passed or defaulted, selects StatefulImage; any resource id
            // selects DefaultCoverImage.
            if (currentPlaceholder == null) {
                composerImpl.Z(1695451916)
                // 0xd80 is 0x180 | 0xc00, the values StatefulImage sets for its two color slots
                // when they are defaulted. The colors passed equal the constant StatefulImage uses
                // as its own default, while defaults is 0.
                StatefulImage(currentModifier, url, k0.E_2.c(2884562671L), k0.E_2.c(2884562671L), composerImpl,
                        (dirty and 0xe) or 0xd80 or (dirty and 0x70), 0)
            } else {
                composerImpl.Z(1695452112)
                DefaultCoverImage(currentModifier, url, currentPlaceholder, composerImpl,
                        (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380), 0)
            }
            composerImpl.t(false)
        }
        val scope = composerImpl.x()
        if (scope != null) {
            // The modifier-first constructor gives kind 1, so a replay returns to this function.
            scope.d = TitledImageLambda(currentModifier, url, currentPlaceholder, changed, defaults)
        }
    }

    /** Loads [url] without crossfade, using [placeholder] as the error image. */
    @JvmStatic
    fun DefaultCoverImage(modifier: e0.m, url: String, placeholder: Int, composer: S.m, changed: Int, defaults: Int) {
        val composerImpl = composer as S.q_2
        composerImpl.a0(32007123)
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var currentPlaceholder = placeholder
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(url)) 32 else 16)
        }
        // The placeholder slot has no separate defaults branch: a defaulted placeholder gets 128,
        // an explicit one 256 or 128 from e(). Since 128 passes the skip test, a default alone
        // never forces the body to run.
        if ((changed and 0x380) == 0) {
            val placeholderBits = if ((defaults and 4) == 0 && composerImpl.e(placeholder)) {
                256
            } else {
                128
            }
            dirty = dirty or placeholderBits
        }
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            composerImpl.U()
        } else {
            // When bit 0 of changed is set and E() returns false, U() runs and defaults are
            // skipped, so modifier and placeholder stay as passed. DefaultCoverLambda stores
            // resolved values, so a replay still carries them. Otherwise the empty modifier and
            // R.drawable.ic_book_default fill in.
            composerImpl.W()
            val empty = e0.j_2.b
            if ((changed and 1) != 0 && !composerImpl.E()) {
                composerImpl.U()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = empty
                }
                if ((defaults and 4) != 0) {
                    currentPlaceholder = R.drawable.ic_book_default
                }
            }
            composerImpl.u()
            val request = I4.g_2(composerImpl.m(l0_2.b) as Context)
            request.c = url
            // Only B and C are assigned here, whereas NetworkImage sets z, A, B and C; y4.p_2.i
            // then receives the built request.
            request.b(false)
            request.B = currentPlaceholder
            request.C = null
            val painter = y4.p_2.i(request.a(), composerImpl, 8)
            // Box layout node
            composerImpl.Z(733328855)
            // Unlike NetworkImage, the box measures with e0.a_2.a and the image is drawn by
            // d8.b_2.b from the painter, sized through boxScope.b().
            val measurePolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = z0.i_2.b
            val boxContent = x0.W_2.i(currentModifier)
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
            val setCompositeKeyHash = z0.i_2.i
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val contentScale = x0.i_2.a
            d8.b_2.b(painter, null, boxScope.b(), null, contentScale, 0.0f, null, composerImpl, 24624, 104)
            kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.x()
        if (scope != null) {
            // Holds the resolved placeholder, so a defaulted call replays with ic_book_default
            // while defaults bit 4 is still set.
            scope.d = DefaultCoverLambda(currentModifier, url, currentPlaceholder, changed, defaults)
        }
    }

    /** Loads [url] over a background that follows the load state (loading, error, otherwise the default color). */
    @JvmStatic
    fun StatefulImage(modifier: e0.m, url: String, loadingColor: Long, errorColor: Long, composer: S.m, changed: Int, defaults: Int) {
        val composerImpl = composer as S.q_2
        composerImpl.a0(1981106590)
        // Four slots: modifier 0xe, url 0x70, loadingColor 0x380, errorColor 0x1c00; the Long
        // colors are compared with f() instead of g().
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(url)) 32 else 16)
        }
        val loadingDefault = defaults and 4
        if (loadingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.f(loadingColor)) 256 else 128)
        }
        val errorDefault = defaults and 8
        if (errorDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.f(errorColor)) 2048 else 1024)
        }
        var currentLoading = loadingColor
        var currentError = errorColor
        // 0x16db adds bits 10 and 12 to the 0x2db mask, so the unchanged pattern becomes 1170 (2 +
        // 16 + 128 + 1024). errorColor's slot must be 1024 or 0xc00; 2048 runs the body.
        if ((dirty and 0x16db) == 1170 && composerImpl.G()) {
            composerImpl.U()
        } else {
            val empty = e0.j_2.b
            if (modifierDefault != 0) {
                currentModifier = empty
            }
            currentLoading = if (loadingDefault != 0) k0.E_2.c(2884562671L) else currentLoading
            if (errorDefault != 0) {
                currentError = k0.E_2.c(2884562671L)
            }
            // (dirty shr 3) and 0xe moves url's slot down to the callee's first slot: 32 becomes
            // 4, 16 becomes 2, 48 becomes 6.
            val painter = y4.p_2.i(url, composerImpl, (dirty shr 3) and 0xe)
            val state = painter.state as y4.h_2
            // The color follows painter.state at this point: y4.f_2 picks currentLoading, y4.e_2
            // currentError, and any other state k0.r_2.g. The box then uses this wrapped modifier,
            // not currentModifier.
            val boxModifier = androidx.compose.foundation.a_2.b(currentModifier,
                    if (state is y4.f_2) currentLoading else if (state is y4.e_2) currentError else k0.r_2.g, k0.E_2.a)
            // Box layout node
            composerImpl.Z(733328855)
            val measurePolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = z0.i_2.b
            val boxContent = x0.W_2.i(boxModifier)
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
            val setCompositeKeyHash = z0.i_2.i
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val contentScale = x0.i_2.a
            d8.b_2.b(painter, null, boxScope.b(), null, contentScale, 0.0f, null, composerImpl, 24624, 104)
            kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = LoadingIndicatorLambda(currentModifier, url, currentLoading, currentError, changed, defaults)
        }
    }
}
