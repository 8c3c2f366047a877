/*
 * Builds the special-topic screen. SpecialScreen takes a second-category id, a title and
 * callbacks, and gets a SpecialViewModel, either passed in or created from the current
 * ViewModelStoreOwner. It collects the view model's state and lays out a column with a title bar
 * on top. Below the bar is either a loading animation, while request is set, or a list fed by the
 * state's list, refreshing, loading and loadMore values, with items drawn by SpecialItemContent.
 * RoundedBlock hands one text to Blocks.ContentBlock. SpecialScreen and RoundedBlock both close
 * with a restart group that re-invokes them with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.home.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import S.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import S.viewModel
import app.category.CategoryViews
import app.common.TextComposableLambda
import app.book.actions.BookActionHandler as ActivityLambda
import app.lambda.CallbackLambda
import app.widget.Blocks
import app.agreement.LoadingGifs
import app.widget.bar.CommonUi
import cn.belvolix.viewmodel.home.SpecialViewModel
import S.getCurrent
import C.a
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

object SpecialScreens {
    /**
     * changed holds three bits per parameter starting at bit 1, with bit 0 as the force flag. Bit
     * k of defaults marks parameter k as defaulted. Only viewModel has a default that is actually
     * computed.
     */
    fun SpecialScreen(
        secondCategoryId: String,
        title: String?,
        categoryName: String?,
        onOpenTag: (String) -> Unit,
        onOpenWeb: (String) -> Unit,
        onOpenBookArchive: (String) -> Unit,
        onBackClick: () -> Unit,
        viewModel: SpecialViewModel?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(342582236)
        // Collect the "changed" state of every parameter, honouring the defaults mask
        var dirty = if ((defaults and 1) != 0) {
            // A defaulted parameter gets slot value 3: 6 here, 0x30 in slot 1, and so on.
            // Otherwise, if the caller left the slot empty, the composer decides: 4 if
            // secondCategoryId changed, 2 if not.
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composer.changed(secondCategoryId)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(title)) 32 else 16
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composer.changed(categoryName)) 256 else 128
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composer.changedInstance(onOpenTag)) 2048 else 1024
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or if (composer.changedInstance(onOpenWeb)) 16384 else 8192
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or if (composer.changedInstance(onOpenBookArchive)) 131072 else 65536
        }
        if ((defaults and 0x40) != 0) {
            dirty = dirty or 1572864
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or if (composer.changedInstance(onBackClick)) 1048576 else 524288
        }
        var screenViewModel = viewModel
        // viewModel is slot 7, bits 22 to 24. 8388608 marks it changed and 4194304 unchanged. A
        // defaulted viewModel is never compared and is always marked unchanged.
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or if ((defaults and 0x80) == 0 && composer.changed(viewModel)) 8388608 else 4194304
        }
        // 4793490 is slot value 2 in all eight slots. The mask reads only bit 0 and the low and
        // high bit of each slot. So a defaulted 3 reads like an unchanged 2, and a set force bit
        // prevents the skip.
        if ((dirty and 0x16db6db) == 4793490 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // On a forced restart whose defaults are still valid, the defaults group is skipped.
            // The viewModel carried by the restart lambda is kept, and slot 7's bits are cleared.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0xfe3fffff.toInt()
                }
            } else if ((defaults and 0x80) != 0) {
                // Default view model taken from the current ViewModelStoreOwner
                composer.startReplaceableGroup(1890788296)
                // With no owner this throws IllegalStateException. The owner, a factory and the
                // extras go to viewModel to obtain the SpecialViewModel. The extras are the
                // owner's default creation extras when it has a default factory, and
                // CreationExtras.Empty otherwise.
                val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Q1.a_2.a(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val created = viewModel(SpecialViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                screenViewModel = created as SpecialViewModel
                // Clears bits 22 to 24. The view model now comes from the owner and was never
                // compared, so its slot carries no change state.
                dirty = dirty and 0xfe3fffff.toInt()
            }
            composer.endDefaults()
            // This throws when viewModel is null and bit 0x80 of defaults is clear, since nothing
            // then fills in a view model.
            val specialViewModel = screenViewModel!!
            // uiState is read during composition, so each new state value recomposes this
            // function.
            val uiState = collectAsStateWithLifecycle(specialViewModel.state, null, null, null, composer, 8, 7)
            // The cast requires LocalContext to be a ComponentActivity; any other context throws
            // ClassCastException.
            val activity = composer.consume(LocalContext) as ComponentActivity
            val bottomInset = com.bumptech.glide.d_2.p(composer.consume(K6.D_2.c) as C.i0_2, composer).a()
            val empty = Composer.Empty

            // The callback is rebuilt only when onBackClick changes or nothing is stored yet
            // (Composer.Empty). Otherwise the same instance is reused across recompositions.
            composer.startReplaceableGroup(1157296644)
            val backChanged = composer.changed(onBackClick)
            var backCallback = composer.rememberedValue()
            if (backChanged || backCallback === empty) {
                backCallback = CallbackLambda(21, onBackClick)
                composer.updateRememberedValue(backCallback)
            }
            composer.endReplaceableGroup()
            c8.p_2.a(false, backCallback as () -> Unit, composer, 0, 1)

            val openActivityPage = ActivityLambda(activity, 11)
            val openBook = CategoryViews.rememberAction(SpecialViewModelCallback(specialViewModel, secondCategoryId, 3), composer, 0)
            val activityAction = ActivityAction(openBook, activity, 1)
            composer.startReplaceableGroup(511388516)
            // The two checks are joined with or, not ||, so composer.changed runs for both keys
            // every time. That keeps the remembered slots read in the same order on every pass.
            val webChanged = composer.changed(openBook) or composer.changed(onOpenWeb)
            var openWebCallback = composer.rememberedValue()
            if (webChanged || openWebCallback === empty) {
                openWebCallback = CombinedOpenAction(openBook, onOpenWeb, 0)
                composer.updateRememberedValue(openWebCallback)
            }
            composer.endReplaceableGroup()
            val openWebAction = openWebCallback as (String) -> Unit
            val secondActivityAction = ActivityLambda(activity, 10)
            S.r_2.e(SpecialLoadEffect(specialViewModel, secondCategoryId, uiState, null), composer, Unit)

            // Column layout holding the title bar and the content
            val columnModifier = CommonUi.pageModifier(androidx.compose.foundation.layout.d_2.c)
            // A column with top arrangement and start alignment. Its layout node is created when
            // the composer is inserting and reused otherwise.
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = C.y_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = z0.i_2.b
            val skippableContent = x0.W_2.i(columnModifier)
            if (composer.applier !is Applier<*>) {
                S.r_2.I()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            S.r_2.W(z0.i_2.f, composer, measurePolicy)
            S.r_2.W(z0.i_2.e, composer, localMap)
            val setCompositeKeyHash = z0.i_2.i
            // The key hash is written only on insertion or when the remembered hash differs from
            // the current one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, skippableContent, S.y0_2(composer), composer, 2058660585)

            // Same remember pattern as the earlier back callback, but in its own slot. It produces
            // a separate CallbackLambda for the title bar.
            composer.startReplaceableGroup(1157296644)
            val titleBackChanged = composer.changed(onBackClick)
            var titleBackCallback = composer.rememberedValue()
            if (titleBackChanged || titleBackCallback === empty) {
                titleBackCallback = CallbackLambda(22, onBackClick)
                composer.updateRememberedValue(titleBackCallback)
            }
            composer.endReplaceableGroup()
            // dirty shr 3 and 0xe moves title's slot (bits 4 to 6) down to bits 1 to 3. That
            // matches title being TitleBar's first parameter.
            CommonUi.TitleBar(title, titleBackCallback as () -> Unit, null, null, composer, dirty shr 3 and 0xe, 12)
            // While request is true only the loading animation is composed. The list and its
            // scroll state exist only in the else group, and each branch has its own group key.
            if (uiState.value.request) {
                composer.startReplaceableGroup(-1325890894)
                LoadingGifs.LoadingGif(composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1325890853)
                val listState = D.I_2.a(0, 0, composer, 3)
                val refreshing = uiState.value.refreshing
                val list = uiState.value.list
                val loadingMore = uiState.value.loading
                val hasMore = uiState.value.loadMore
                // spacing sets the gap between items and the padding. The fourth padding value
                // adds bottomInset: with an inset of 24 it becomes 42, while the other three stay
                // 18.
                val spacing = 18f
                val contentPadding = C.V_2(spacing, spacing, spacing, spacing + bottomInset)
                val arrangement = C.g_2(spacing)
                // dirty is also handed to TextComposableLambda and SpecialItemContent, so both
                // receive this call's parameter change flags.
                com.bumptech.glide.c_2.g(
                    false,
                    refreshing,
                    SpecialScreenSingletons.refreshIndicator,
                    SpecialScreenSingletons.loadMoreIndicator,
                    a0.f_2.b(composer, 1007715568, C.w_2(14, specialViewModel, secondCategoryId)),
                    a0.f_2.b(composer, 873132879, TextComposableLambda(categoryName, dirty, 7)),
                    list,
                    loadingMore,
                    false,
                    SpecialViewModelCallback(specialViewModel, secondCategoryId, 1),
                    hasMore,
                    SpecialViewModelCallback(specialViewModel, secondCategoryId, 2),
                    null,
                    listState,
                    contentPadding,
                    arrangement,
                    null,
                    null,
                    null,
                    a0.f_2.b(
                        composer,
                        -1147572883,
                        SpecialItemContent(
                            onOpenTag,
                            openWebAction,
                            dirty,
                            secondActivityAction,
                            activityAction,
                            openBook,
                            openActivityPage,
                            onOpenBookArchive,
                            onOpenWeb,
                        ),
                    ),
                    composer,
                    2321792,
                    805502976,
                    463105,
                )
                composer.endReplaceableGroup()
            }
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
        }
        val restartViewModel = screenViewModel
        // Re-invokes with the same arguments and the force bit set. It passes restartViewModel,
        // which after the defaults step holds the created view model, so a restart never gets a
        // null one when the first run succeeded.
        composer.endRestartGroup()?.updateScope { restartComposer, _ ->
            SpecialScreen(
                secondCategoryId,
                title,
                categoryName,
                onOpenTag,
                onOpenWeb,
                onOpenBookArchive,
                onBackClick,
                restartViewModel,
                restartComposer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }

    /**
     * Shows text through Blocks.ContentBlock at full width. Recomposition is skipped when text is
     * unchanged and the call is not forced.
     */
    fun RoundedBlock(text: String?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-972580374)
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        // 0xb keeps bit 0 and the low and high bits of text's slot. A result of 2 means unchanged
        // and not forced.
        if ((dirty and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // dirty shl 3 and 0x70 moves text's flags from slot 0 into slot 1 of the flags given
            // to ContentBlock.
            Blocks.ContentBlock(
                dirty shl 3 and 0x70,
                4,
                composer,
                d8.m.j(
                    androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.d_2.a, 1.0f),
                    I.f_2.a(6),
                ),
                null,
                text,
            )
        }
        // The restart re-runs with the same text and bit 0 set, so it is not skipped.
        composer.endRestartGroup()?.updateScope { restartComposer, _ ->
            RoundedBlock(text, restartComposer, updateChangedFlags(changed or 1))
        }
    }

    /** The topic's image over its list, loaded from [imgUrl] (the route's imgUrl); nothing when it is empty. */
    @Composable
    fun CategoryTitle(imgUrl: String) {
        if (imgUrl.isNotEmpty()) AsyncImage(imgUrl, null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
}
