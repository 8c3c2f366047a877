/*
 * Connects the bound service's player to state holders that other code can observe. The
 * constructor creates each holder with an initial value, registers itself as the player's
 * listener, then re-reads the player into most holders. After that, player callbacks keep the
 * holders current: timeline, item, c and playing events recompute the window index, the count and
 * the skip flags. loadAndPlay resets the player and starts a coroutine that loads a queue.
 */
package app.music

import a9.T_2
import a9.W_2
import androidx.lifecycle.LifecycleCoroutineScope
import android.support.v4.media.session.b_2
import app.media.data.SongDatabaseWrapper
import app.playback.BasePlayerActivity
import app.queue.PlayQueue
import app.music.QueueWindows as AppUtils
import app.ui.reader.ReaderStateCollector
import com.torsanix.music.playback.MusicService
import d2.z_2
import d2.A0
import d2.B
import d2.F
import d2.G
import d2.H0
import d2.I0
import d2.V0
import d2.k
import d2.k3
import d2.y
import T1.a
import T1.i
import T1.n
import T1.q
import a9.j
import D8.Z1
import D8.b1

class MusicPlayerListener(
    context: BasePlayerActivity,
    binder: MusicBinder,
    val database: SongDatabaseWrapper,
    scope: LifecycleCoroutineScope,
) : T1.X_2 {
    val musicService: MusicService = binder.service

    @JvmField
    val player: d2.r_2 = musicService.player
    val repeatModeState = T_2.c((player as z_2).k())
    val shuffleModeState = T_2.c((player as z_2).y())
    /**
     * Combines the repeat and shuffle holders through MappingFunction kind 3 inside scope. The
     * starting value is true only when y() is true and k() is not 4.
     */
    val queueState = (player as z_2).y().let { q ->
        T_2.p(
            Y6.h_2(repeatModeState, shuffleModeState, MappingFunction(3, null)),
            scope, W_2.b, q && (player as z_2).k() != 4
        )
    }
    /**
     * Null when b1() gives no item. ReaderStateCollector is attached through T_2.q.
     */
    val currentItemState = T_2.c(
        (player as D8.a_2).b1()?.let { b_2.O(it) },
    ).also { T_2.q(it, ReaderStateCollector(1, this, null)) }
    val errorState = T_2.c<T1.S_2?>(null)
    val mediaItemsState = T_2.c<List<*>>(emptyList<Any?>())
    val currentWindowIndexState = T_2.c(-1)
    val windowCountState = T_2.c(-1)
    val playingState = T_2.c(false)
    val volumeState = T_2.c(0)
    val canSkipPreviousState = T_2.c(true)
    val canSkipNextState = T_2.c(true)
    val playerErrorState = T_2.c<T1.S_2?>(null)

    /**
     * Values are read again after addListener, so the holders match the player at registration
     * time and later changes arrive through callbacks.
     */
    init {
        (player as z_2).addListener(this)
        repeatModeState.j(player.k())
        shuffleModeState.j(player.y())
        currentItemState.j((player as D8.a_2).b1()?.let { b_2.O(it) })
        errorState.j(null)
        mediaItemsState.j(AppUtils.collectPeriodsAround(player))
        windowCountState.j(AppUtils.countPeriods(player))
        currentWindowIndexState.j(player.A0())
        playingState.j(player.k3().let { player.G })
        volumeState.j(player.k3().let { player.F })
    }

    /**
     * A null media item sets currentItemState to null. The index, count and skip flags are
     * refreshed either way.
     */
    override fun J(i: Int, mediaItem: T1.I_2?) {
        currentItemState.j(mediaItem?.let { b_2.O(it) })
        currentWindowIndexState.j((player as z_2).A0())
        windowCountState.j(AppUtils.countPeriods(player))
        updateSkipStates()
    }

    /**
     * On an empty timeline both flags are false. Otherwise it reads the window at the current
     * index: previous is allowed if Z1(5) or Z1(6) is true or window.a() is false, and next needs
     * both window.a() and window.i, or Z1(8). For example, a() false and Z1(8) false gives
     * previous true and next false.
     */
    fun updateSkipStates() {
        val p = player as z_2
        val isPlaylistEmpty = p.I0().q()
        val canSkipNext: Boolean
        if (!isPlaylistEmpty) {
            val window = p.I0().n(p.A0(), T1.h0_2(), 0L)
            val basePlayer = player as D8.a_2
            canSkipPreviousState.j(basePlayer.Z1(5) || !window.a() || basePlayer.Z1(6))
            canSkipNext = window.a() && window.i || basePlayer.Z1(8)
        } else {
            canSkipNext = false
            // canSkipNext is false at this point, so the previous flag is set to false too.
            canSkipPreviousState.j(canSkipNext)
        }
        canSkipNextState.j(canSkipNext)
    }

    /**
     * A null error clears playerErrorState. Otherwise the trace is printed and the error is kept.
     */
    override fun S(error: T1.S_2?) {
        error?.printStackTrace()
        playerErrorState.j(error)
    }
    /**
     * A timeline change reloads the item list and clears errorState before the index, count and
     * skip flags are recomputed.
     */
    override fun o(timeline: T1.i0_2, i: Int) {
        val mediaItems = AppUtils.collectPeriodsAround(player)
        mediaItemsState.j(mediaItems)

        errorState.j(null)
        currentWindowIndexState.j((player as z_2).A0())
        windowCountState.j(AppUtils.countPeriods(player))

        updateSkipStates()
    }
    /**
     * Besides storing the repeat value, this copies the player's current playerError into
     * playerErrorState.
     */
    override fun n(i: Int) {
        repeatModeState.j(i)
        (player as z_2).k3()
        playerErrorState.j(player.playerError)
    }
    /**
     * Only the shuffle holder changes here; the skip flags are not recomputed.
     */
    override fun l(i: Int, value: Boolean) {
        shuffleModeState.j(value)

    }
    override fun c(i: Int) {
        volumeState.j(i)
        updateSkipStates()
    }
    /**
     * The window index is not refreshed here, only the items, count and skip flags.
     */
    override fun r(value: Boolean) {
        playingState.j(value)
        mediaItemsState.j(AppUtils.collectPeriodsAround(player))
        windowCountState.j(AppUtils.countPeriods(player))
        updateSkipStates()
    }
    override fun t(value: T1.N) {
    }
    override fun a(value: T1.t0_2) {
    }
    override fun s(value: T1.V_2) {
    }
    override fun q(source: T1.Z_2, events: T1.W_2) {
    }

    /**
     * B(false), H0() and V0() run on the service player at once, before the coroutine starts.
     * DismissHandler then does its work inside scope.
     */
    fun loadAndPlay(queue: PlayQueue, playWhenReady: Boolean) {
        musicService.run {
            (this.player as z_2).B(false)
            (this.player as z_2).H0()
            (this.player as z_2).V0()
            // An invalid startIndex throws IndexOutOfBoundsException, and an item that is not a
            // T1.I_2 throws ClassCastException.
            val mediaItem = queue.items[queue.startIndex] as T1.I_2
            val handler = DismissHandler(this, mediaItem, queue, playWhenReady, null)
            X8.z_2.y(scope, null, null, handler, 3)
        }
    }


    /**
     * This and every override below are empty, so those events leave all holders unchanged.
     */
    override fun H(value: T1.f_2) {
    }
    override fun A(value: T1.L_2) {
    }
    override fun K(value: Long) {
    }
    override fun G(i: Int, value: Boolean) {
    }
    override fun E(value: T1.L_2) {
    }
    override fun i(from: T1.Y_2, to: T1.Y_2, i: Int) {
    }
    override fun j(value: Boolean) {
    }
    override fun C() {
    }
    override fun O(value: T1.o0_2) {
    }
    override fun g(value: Boolean) {
    }
    override fun h(i: Int) {
    }
    override fun e(i: Int) {
    }
    override fun b(error: T1.S_2?) {
    }
    override fun w(i: Int, value: Boolean) {
    }
    override fun z(value: Long) {
    }
    override fun x(value: Long) {
    }
    override fun U(value: Boolean) {
    }
    override fun Q(value: T1.T_2) {
    }
    override fun F(list: List<*>) {
    }
    override fun D(value: Boolean) {
    }
    override fun P(value: V1.c_2) {
    }
    override fun L(value: T1.l_2) {
    }
    override fun m(value: Float) {
    }
    override fun N(i: Int, j: Int) {
    }
    override fun v(value: T1.q0_2) {
    }
}
