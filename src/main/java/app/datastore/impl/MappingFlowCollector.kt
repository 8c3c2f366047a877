/*
 * Turns each value of an upstream flow into a new value and passes it to a wrapped downstream
 * collector, using a transform chosen by a fixed integer mode. Most modes cast the value to a
 * screen's state type and copy its fields into the matching UI state type. The other modes unwrap
 * a result holder, parse a stored JSON string, drop nulls, flatten inner flows, or convert packed
 * size values into J4.f_2 pairs. The mode is a val set at construction, so an instance applies the
 * same transform to every value, and a value of the wrong type for a casting mode fails with
 * ClassCastException.
 */
package app.datastore.impl

import android.util.Log
import app.book.archive.BookAdditionalState
import app.book.archive.BookAdditionalUiState
import app.book.archive.BookArchiveState
import app.book.archive.BookArchiveUiState
import discover.DiscoverState
import discover.DiscoverUiState
import app.favorites.EditState
import app.favorites.EditUiState
import app.feedback.FeedbackDetailState
import app.feedback.FeedbackDetailUiState
import app.feedback.FeedbackHistoryState
import app.feedback.FeedbackHistoryUiState
import app.feedback.FeedbackSubmitState
import app.history2.AudioState
import app.history2.AudioUiState
import app.home2.HomeState
import app.home2.HomeUiState
import app.home2.VideoState
import app.home2.VideoUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.login.fetch.LoginState
import app.login.fetch.LoginUiState
import app.me.sync.DoorState
import app.me.sync.DoorUiState
import app.me.sync.MeState
import app.me.sync.MeUiState
import app.me.sync.NoteState
import app.me.sync.SettingState
import app.me.sync.SettingUiState
import app.me.sync.UserState
import app.me.sync.UserUiState
import app.media.data.AppRepository as MediaItemPrefs
import app.message.MessageCenterState
import app.message.MessageCenterUiState
import app.message.MessageUnreadState
import app.message.MessageUnreadUiState
import app.nativeweb.state.NativeWebState
import app.nativeweb.state.NativeWebUiState
import app.splash.SplashState
import app.splash.SplashUiState
import app.vip.CodeState
import app.vip.CodeUiState
import app.vip.VipState
import app.vip.VipUiState
import I1.c
import a9.a
import T0.a
import T0.c
import T0.d
import T0.g
import T0.h
import j0.a
import j0.b
import j0.c
import j0.d
import J4.a
import J4.c
import E1.b

/**
 * Modes 0 to 27 each have their own branch, and any other int, including a negative one, falls to
 * the final branch, which expects a T0.a_2.
 */
class MappingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    // Collects the given flow straight into the downstream collector, unless that collector has already failed.
    suspend fun collectFlow(flow: Flow<Any?>) {
        val collector = downstream
        // If downstream is an a9.i0_2, its field a is thrown instead of collecting, so no item of
        // the new flow reaches that collector.
        if (collector is a9.i0_2) {
            throw collector.a
        }
        // collect suspends until the inner flow completes, so the outer emit does not return, and
        // the next outer value is not handled, until then; values arrive downstream one inner flow
        // after another.
        flow.collect(collector)
    }

    // Each mode selects one of the transforms applied before forwarding a value downstream.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The inner when is used as a value without an else, so its four cases must cover
                // every subtype of E1.c0_2: E1.V_2 rethrows its b, E1.c_2 forwards its b, and the
                // other two end the flow with IllegalStateException.
                val state = value as E1.c0_2
                downstream.emit(
                    when (state) {
                        is E1.V_2 -> throw state.b
                        is E1.c_2 -> state.b
                        is E1.T_2, is E1.f0_2 -> throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                )
            }

            1 -> {
                // Reads the PlayerQueue entry and casts it to String?, so a missing entry emits
                // null without parsing; a stored value that is not a String fails that cast
                // outside the try and is not caught.
                downstream.emit(
                    ((value as I1.b_2).c(MediaItemPrefs.PlayerQueue) as String?)?.let { jsonString ->
                        try {
                            // A parse failure is logged under the tag MediaItemPreferences and
                            // also yields null, so downstream cannot tell missing data from
                            // unreadable data.
                            MediaItemPrefs.gson.fromJson(jsonString, T1.I_2::class.java)
                        } catch (e: Exception) {
                            Log.e("MediaItemPreferences", "Error deserializing MediaItem", e)
                            null
                        }
                    }
                )
            }

            2 -> {
                // This is the app.favorites EditState from the imports, while mode 4 names the
                // app.history2 type in full. Arguments are positional, so their order must match
                // EditUiState's constructor, or fields of the same type would be swapped without
                // an error.
                val state = value as EditState
                downstream.emit(
                    EditUiState(
                        state.index,
                        state.request,
                        state.requestFinish,
                        state.loading,
                        state.refreshing,
                        state.delete,
                        state.loadMore,
                        state.list,
                        state.isEdit,
                        state.selected,
                        state.data
                    )
                )
            }

            3 -> {
                val state = value as AudioState
                downstream.emit(
                    AudioUiState(
                        state.favoriteStatus,
                        state.bookInfo
                    )
                )
            }

            4 -> {
                // Named arguments make this copy independent of parameter order, and only selected
                // and isEdit are carried over.
                val state = value as app.history2.EditState
                downstream.emit(
                    app.history2.EditUiState(
                        selected = state.selected,
                        isEdit = state.isEdit
                    )
                )
            }

            5 -> {
                // Each outer value must itself be a Flow, and its items are forwarded one by one,
                // which flattens a flow of flows.
                collectFlow(value as Flow<Any?>)
            }

            6 -> {
                // Nulls are dropped and every other value passes unchanged, so in this mode
                // downstream never receives null.
                if (value != null) {
                    downstream.emit(value)
                }
            }

            7 -> {
                val state = value as BookAdditionalState
                downstream.emit(
                    BookAdditionalUiState(
                        state.bookList
                    )
                )
            }

            8 -> {
                // Positional copy; the order must match BookArchiveUiState's constructor.
                val state = value as BookArchiveState
                downstream.emit(
                    BookArchiveUiState(
                        state.bookInfo,
                        state.commentList,
                        state.progress
                    )
                )
            }

            9 -> {
                // Named arguments, so the copy does not depend on DiscoverUiState's parameter
                // order.
                val state = value as DiscoverState
                downstream.emit(
                    DiscoverUiState(
                        list = state.list,
                        request = state.request,
                        refresh = state.refresh,
                        collectSuccess = state.collectSuccess
                    )
                )
            }

            10 -> {
                val state = value as FeedbackDetailState
                downstream.emit(
                    FeedbackDetailUiState(
                        state.feedback,
                        state.isLoading,
                        state.requestFinish
                    )
                )
            }

            11 -> {
                val state = value as FeedbackHistoryState
                downstream.emit(
                    FeedbackHistoryUiState(
                        state.feedbackList,
                        state.isLoading,
                        state.hasMore,
                        state.requestFinish
                    )
                )
            }

            12 -> {
                // The conversion is delegated to toUiState on the state itself, so its field
                // mapping is defined there and not in this branch.
                val state = value as FeedbackSubmitState
                downstream.emit(state.toUiState())
            }

            13 -> {
                val state = value as HomeState
                downstream.emit(
                    HomeUiState(
                        state.homeData,
                        state.progressList,
                        state.quoteInfo
                    )
                )
            }

            14 -> {
                // Only homeData crosses over from VideoState.
                val state = value as VideoState
                downstream.emit(
                    VideoUiState(
                        state.homeData
                    )
                )
            }

            15 -> {
                // Five positional fields; both loading and errorMsg are copied as they stand, so
                // an error message can reach the UI state while loading is still set.
                val state = value as LoginState
                downstream.emit(
                    LoginUiState(
                        state.loading,
                        state.errorMsg,
                        state.login,
                        state.userInfo,
                        state.localAvatarUri
                    )
                )
            }

            16 -> {
                val state = value as DoorState
                downstream.emit(
                    DoorUiState(
                        state.loading
                    )
                )
            }

            17 -> {
                val state = value as MeState
                downstream.emit(
                    MeUiState(
                        state.userInfo,
                        state.noteList,
                        state.collectList,
                        state.purchasedList
                    )
                )
            }

            18 -> {
                val state = value as NoteState
                // Like mode 12, the mapping comes from the state's own toUiState.
                downstream.emit(state.toUiState())
            }

            19 -> {
                val state = value as SettingState
                downstream.emit(
                    SettingUiState(
                        state.loading,
                        state.logoutSuccess,
                        state.clearSuccess,
                        state.cacheSize
                    )
                )
            }

            20 -> {
                // Six positional fields in constructor order; avatar and localAvatarUri are
                // separate values and both are passed.
                val state = value as UserState
                downstream.emit(
                    UserUiState(
                        state.loading,
                        state.isShowGuide,
                        state.errorMsg,
                        state.avatar,
                        state.userInfo,
                        state.localAvatarUri
                    )
                )
            }

            21 -> {
                val state = value as MessageCenterState
                downstream.emit(
                    MessageCenterUiState(
                        state.summaryList
                    )
                )
            }

            22 -> {
                val state = value as MessageUnreadState
                downstream.emit(
                    MessageUnreadUiState(
                        state.unreadCount,
                        state.isLoading
                    )
                )
            }

            23 -> {
                // Positional copy of privacyPolicy, userInfo and configData, in that order.
                val state = value as SplashState
                downstream.emit(
                    SplashUiState(
                        state.privacyPolicy,
                        state.userInfo,
                        state.configData
                    )
                )
            }

            24 -> {
                val state = value as CodeState
                downstream.emit(
                    CodeUiState(
                        state.loading,
                        state.success
                    )
                )
            }

            25 -> {
                // Seven positional fields, the longest copy after mode 2; keep the order in step
                // with VipUiState.
                val state = value as VipState
                downstream.emit(
                    VipUiState(
                        state.loading,
                        state.createOrder,
                        state.questionUser,
                        state.userInfo,
                        state.rightInfo,
                        state.payData,
                        state.isVip
                    )
                )
            }

            26 -> {
                val state = value as NativeWebState
                downstream.emit(
                    NativeWebUiState(
                        state.loading,
                        state.favoriteStatus,
                        state.share,
                        state.topBarStatus
                    )
                )
            }

            27 -> {
                // a holds the packed value; d and b read its two components, and j0.f_2.c is
                // checked first as a special value that maps directly to J4.f_2.c.
                val encoded = (value as j0.f_2).a
                // An unspecified size maps to the original size; sizes under half a pixel are skipped.
                val size = when {
                    encoded == j0.f_2.c -> J4.f_2.c
                    // Both components must be at least 0.5; a NaN component fails this comparison
                    // and emits nothing, while an infinite one passes. Example: d = 120.4 and b =
                    // 80.0 give J4.f_2(J4.a_2(F7.a_2.Z(120.4)), J4.a_2(F7.a_2.Z(80.0))), but d =
                    // 120.4 and b = 0.3 fall to else.
                    j0.f_2.d(encoded) >= 0.5 && j0.f_2.b(encoded) >= 0.5 -> {
                        val width = j0.f_2.d(encoded)
                        // Each side is chosen independently: a finite component goes through
                        // F7.a_2.Z before J4.a_2, and an infinite one becomes J4.b_2.a.
                        val first = if (!width.isInfinite() && !width.isNaN()) J4.a_2(F7.a_2.Z(j0.f_2.d(encoded))) else J4.b_2.a
                        val height = j0.f_2.b(encoded)
                        val second = if (!height.isInfinite() && !height.isNaN()) J4.a_2(F7.a_2.Z(j0.f_2.b(encoded))) else J4.b_2.a
                        J4.f_2(first, second)
                    }

                    else -> null
                }
                // A skipped size is not emitted at all, so downstream can receive fewer values
                // than upstream.
                if (size != null) {
                    downstream.emit(size)
                }
            }

            else -> {
                // Any mode outside 0 to 27 lands here and requires a T0.a_2, whose packed a is
                // read by the companion's h, g, d and c.
                val encoded = (value as T0.a_2).a
                // Zero-sized constraints are skipped; unbounded sides stay undefined.
                val size = when {
                    // If either extent is 0, nothing is emitted; otherwise d and c decide per side
                    // between J4.a_2 of the extent and J4.b_2.a. Example: h = 300, g = 200, d true
                    // and c false give J4.f_2(J4.a_2(300), J4.b_2.a).
                    T0.a_2.h(encoded) == 0 || T0.a_2.g(encoded) == 0 -> null
                    else -> J4.f_2(
                        if (T0.a_2.d(encoded)) J4.a_2(T0.a_2.h(encoded)) else J4.b_2.a,
                        if (T0.a_2.c(encoded)) J4.a_2(T0.a_2.g(encoded)) else J4.b_2.a
                    )
                }
                // As in mode 27, a null size sends nothing downstream.
                if (size != null) {
                    downstream.emit(size)
                }
            }
        }
    }
}
