/*
 * Wraps many one-argument callbacks in one class: the constructor's kind picks a branch of invoke,
 * and each branch casts captured (and usually p1) to the types it needs and runs its own body.
 * Branches do not share state with each other; any state a branch touches lives on the captured
 * object or on static fields it names. The scroll branches (3 and 8) keep a sub-pixel remainder on
 * their captured state between calls, so each call depends on what earlier calls left there. Kind
 * values outside 0 to 28 fall through to the final branch.
 */
package app.dispatch

import android.view.Choreographer
import cn.belvolix.viewmodel.search.SearchViewModel
import com.torsanix.music.db.entities.SongEntity
import database.MusicDatabase
import io.legado.app.data.entities.BookProgress
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt
import Z8.j
import X8.O
import A0.a
import k0.a
import S.*

/**
 * Single-argument lambda whose body is selected by [kind]; [captured] holds the value
 * that the selected body closes over.
 */
class DispatchingLambda(val kind: Int, val captured: Any?) :
  kotlin.jvm.internal.Lambda<Any?>(1),
  (Any?) -> Any? {

  // A captured or p1 value of the wrong type for the chosen kind throws ClassCastException at the
  // cast; nothing is checked beforehand.
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> A0.e0_2(0, captured as A0.J0_2)
      1 -> {
        // compareAndSet lets only the first caller that flips the shared flag from false to true
        // run j(Unit); later calls do nothing until that flag is reset to false.
        if (A0.P0_2.b.compareAndSet(false, true)) {
          (captured as Z8.i_2).j(Unit)
        }
        Unit
      }
      2 -> {
        (captured as A4.h_2).k = true
        Unit
      }
      3 -> {
        // Negates the incoming delta to fit the state's sign convention, then negates again on
        // return, so the caller gets back the amount consumed in its own sign.
        var delta = -(p1 as Number).toFloat()
        val state = captured as D.F_2
        // Scrolling is refused when it points in a direction the state reports it cannot go, so
        // the call consumes 0.
        if (delta < 0f && !state.d() || delta > 0f && !state.c()) {
          delta = 0f
        } else {
          // The pending fraction must be at most half a pixel on entry, because a larger leftover
          // is cleared at the end of every call.
          check(abs(state.g) <= 0.5f) { "entered drag with non-zero pending scroll: ${state.g}" }
          state.g += delta
          if (abs(state.g) > 0.5f) {
            val layoutInfo = state.e.value as D.w_2
            val pending = state.g
            // Only whole pixels are applied; for example, a pending 1.4 gives a scrollDelta of 1.
            val scrollDelta = pending.roundToInt()
            val previous = state.b
            val applied = layoutInfo.d(scrollDelta, !state.a)
            // When the main layout accepts the shift and state.b is set, state.b must accept the
            // same shift too; otherwise the fallback branch runs.
            if (if (applied && previous != null) previous.d(scrollDelta, true) else applied) {
              state.g(layoutInfo, state.a, true)
              state.w.value = Unit
              state.k(pending - state.g, layoutInfo)
            } else {
              state.n?.j()
              state.k(pending - state.g, state.j())
            }
          }
          // If more than half a pixel is still pending, it is treated as not consumed. For
          // example, with delta -3 and all -3 still pending, delta becomes 0, the remainder is
          // reset, and 0 is returned.
          if (!(abs(state.g) <= 0.5f)) {
            delta -= state.g
            state.g = 0f
          }
        }
        -delta
      }
      4 -> A0.e0_2(1, captured as E.D_2)
      5 -> A0.e0_2(2, captured as E.N)
      6 -> {
        val cause = p1 as Throwable?
        val store = captured as E1.S_2
        if (cause != null) store.g.d0(E1.T_2(cause))
        if (store.i.isInitialized()) (store.i.value as G1.i_2).close()
        Unit
      }
      7 -> captured as F.E_2
      8 -> {
        var delta = -(p1 as Number).toFloat()
        val state = captured as F.C_2
        var consumed = 0f
        // Same direction check as branch 3, written as the negation of the refusal condition; on
        // refusal, consumed stays 0.
        if ((!(delta < 0f) || state.d()) && (!(delta > 0f) || state.c())) {
          check(abs(state.m_2) <= 0.5f) { "entered drag with non-zero pending scroll: ${state.m_2}" }
          state.m_2 += delta
          if (abs(state.m_2) > 0.5f) {
            val layoutInfoState = state.b
            val layoutInfo = layoutInfoState.value as F.p_2
            val pending = state.m_2
            val scrollDelta = pending.roundToInt()
            val items = layoutInfo.h
            val offsets = layoutInfo.b
            // The measured items can be shifted in place only when none of them crosses a viewport edge
            var canShift = !layoutInfo.f && !items.isEmpty() && layoutInfo.a.size != 0 && offsets.size != 0
            if (canShift) {
              for (index in 0 until items.size) {
                val item = items[index] as F.t_2
                // An item that lies outside the measured items (q), or whose start would cross
                // zero after the shift, rules out shifting in place.
                if (item.q || (item.b() <= 0) != (item.b() + scrollDelta <= 0)) {
                  canShift = false
                  break
                }
                val viewportStart = layoutInfo.i
                val mainAxisSize = item.m
                // For an item that starts at or before the viewport start, shifting is refused
                // once the move reaches its extent past that edge. For example, with viewport
                // start 0, an item at -20 of size 50 and scrollDelta -30: -20+50-0 = 30 <= 30, so
                // there is no shift.
                if (item.b() <= viewportStart) {
                  val offset = item.b()
                  if (if (scrollDelta < 0) offset + mainAxisSize - viewportStart <= -scrollDelta
                    else viewportStart - offset <= scrollDelta
                  ) {
                    canShift = false
                    break
                  }
                }
                val itemEnd = item.b() + mainAxisSize
                val viewportEnd = layoutInfo.j
                // The same test is mirrored for items that end at or beyond the viewport end.
                if (itemEnd >= viewportEnd &&
                  (if (scrollDelta < 0) item.b() + mainAxisSize - viewportEnd <= -scrollDelta
                  else viewportEnd - item.b() <= scrollDelta)
                ) {
                  canShift = false
                  break
                }
              }
            }
            if (canShift) {
              for (i in offsets.indices) {
                // Every stored offset moves opposite to the scroll, so content and offsets stay
                // consistent.
                offsets[i] -= scrollDelta
              }
              for (index in 0 until items.size) {
                val item = items[index] as F.t_2
                if (!item.q) {
                  val position = item.r
                  val vertical = item.d
                  // The position is a Long packing two Ints, the high 32 bits and the low 32 bits.
                  // A vertical item adds scrollDelta to the low half; otherwise it adds it to the
                  // high half.
                  item.r = K7.D_2.h(
                    if (vertical) (position shr 32).toInt() else (position shr 32).toInt() + scrollDelta,
                    if (vertical) (position and 0xffffffffL).toInt() + scrollDelta
                    else (position and 0xffffffffL).toInt()
                  )
                  for (placeableIndex in 0 until item.c.size) {
                    val animations = item.j.h as u.q_2
                    // Placement animation targets for the item, when present, are shifted the same
                    // way so running animations do not jump.
                    val animation =
                      if (animations.e != 0) (animations.e(item.b) as F.a_2?)?.d?.get(placeableIndex) else null
                    if (animation != null) {
                      val target = animation.f
                      animation.f = K7.D_2.h(
                        if (vertical) (target shr 32).toInt() else (target shr 32).toInt() + scrollDelta,
                        if (vertical) (target and 0xffffffffL).toInt() + scrollDelta
                        else (target and 0xffffffffL).toInt()
                      )
                    }
                  }
                }
              }
              // Records the shift just applied on the layout info. Flag e is only ever set here,
              // and only by a positive delta; it is never cleared here.
              layoutInfo.c = scrollDelta
              if (!layoutInfo.e && scrollDelta > 0) {
                layoutInfo.e = true
              }
              state.f(layoutInfo, true)
              state.v.value = Unit
              // Passes state.g the part of pending that state.f(…) absorbed, measured as the
              // change in state.m_2 across the call.
              state.g(pending - state.m_2, layoutInfo)
            } else {
              state.f?.j()
              // When in-place shifting is impossible, it calls state.f?.j() and passes the current
              // layout info instead.
              state.g(pending - state.m_2, layoutInfoState.value as F.p_2)
            }
          }
          if (!(abs(state.m_2) <= 0.5f)) {
            delta -= state.m_2
            state.m_2 = 0f
          }
          consumed = delta
        }
        -consumed
      }
      9 -> {
        F0.s_2.e(p1 as F0.i_2, (captured as F0.f_2).a)
        Unit
      }
      10 -> {
        val fqName = p1 as s8.c_2
        val provider = captured as S7.q_2
        provider.d(fqName)?.also { it.O2(provider.d) }
      }
      11 -> {
        val key = p1 as F8.f_2
        val deserializer = captured as F8.g_2
        val components = deserializer.a
        val classId = key.a
        for (factory in components.k) {
          val created = (factory as V7.c_2).c(classId)
          if (created != null) return created
        }
        // Class ids in this set resolve to null without any lookup; factories are still tried
        // first.
        if (F8.g_2.c.contains(classId)) return null
        // Prefers class data carried on the key and otherwise looks it up by id; if neither is
        // available, the result is null.
        val classData = key.b ?: components.d.D(classId) ?: return null
        val outerClassId = classId.f()
        val nameResolver = classData.a
        val classProto = classData.b
        val metadataVersion = classData.c
        val context: F8.k_2
        // A class with no outer id takes its context from the first matching fragment. A G8.d_2
        // candidate only matches if its name set contains the class's name.
        if (outerClassId == null) {
          val fragment = com.bumptech.glide.c_2.S(components.f, classId.g()).firstOrNull { candidate ->
            candidate as T7.E_2
            candidate !is G8.d_2 || (candidate.F1() as H8.q_2).m().contains(classId.i())
          } as T7.E_2? ?: return null
          val typeTable = Q2.j_2(classProto.E)
          val requirementTable = classProto.G
          val versionRequirements = if (requirementTable.b.size == 0) p8.f_2.a else p8.f_2()
          context = components.a(fragment, nameResolver, typeTable, versionRequirements, metadataVersion, null)
        } else {
          // A nested class is resolved through its outer class recursively. The outer class's name
          // set must list this class, and the nested class reuses the outer class's context.
          val outerClass = deserializer.a(outerClassId, null) as? H8.j_2 ?: return null
          if (!outerClass.i().m().contains(classId.i())) return null
          context = outerClass.l
        }
        H8.j_2(context, classProto, nameResolver, metadataVersion, classData.d)
      }
      12 -> (captured as G8.d_2).h ?: T7.P_2.a
      13 -> {
        val matrix = (p1 as k0.A_2).a
        val node = captured as x0.r_2
        x0.W_2.g(node).l(node, matrix)
        Unit
      }
      14 -> {
        var delta = (p1 as Number).toFloat()
        val state = captured as J.F0_2
        // Clamps the offset to the range from 0 to b.j(). For example, with offset 80, max 100 and
        // delta 30, 110 is over 100, so delta becomes 20, the offset becomes 100 and 20 is
        // returned. With delta -90, the result would be -10, so delta becomes -80.
        val newOffset = state.a.j() + delta
        val maxOffset = state.b
        val upperBound = maxOffset.j()
        val offset = state.a
        if (newOffset > upperBound) {
          delta = maxOffset.j() - offset.j()
        } else if (newOffset < 0f) {
          delta = -offset.j()
        }
        offset.k(offset.j() + delta)
        delta
      }
      15 -> {
        val supertypes = p1 as J8.e_2
        val typeConstructor = captured as J8.g_2
        typeConstructor.d()
        var superTypes: Collection<*> = supertypes.a
        // An empty supertype list falls back to c() wrapped by W, or to an empty list when c() is
        // null.
        if (superTypes.isEmpty()) {
          superTypes = typeConstructor.c()?.let { c8.E_2.W(it) } as Collection<*>? ?: emptyList<Any?>()
        }
        val superTypeList = superTypes as? List<*> ?: superTypes.toList()
        supertypes.b = typeConstructor.g(superTypeList)
        Unit
      }
      16 -> (captured as J8.u_2).d(p1 as K8.f_2).b()
      17 -> {
        val key = p1 as J8.O_2
        val typeParameter = key.a
        val eraser = captured as E1.n_2
        val typeAttr = key.b
        val visited = typeAttr.e
        // A type parameter already in the visited set skips substitution and goes straight to the
        // X fallback, which stops recursion through cyclic bounds.
        if (visited == null || !visited.contains(typeParameter.a())) {
          val defaultType = typeParameter.y0()
          val parameters = LinkedHashSet<T7.U_2>()
          y9.d_2.J(defaultType, defaultType, parameters, visited)
          val substitutionMap = parameters.associate { parameter ->
            val projection = if (visited != null && visited.contains(parameter)) {
              J8.Z_2.l(parameter, typeAttr)
            } else {
              val bound = eraser.Y(
                parameter,
                h8.a_2.a(typeAttr, null, false, typeAttr.e?.plus(typeParameter) ?: c9.d_2.z(typeParameter), null, 47)
              )
              e5.a_2.J(parameter, typeAttr, eraser, bound)
            }
            parameter.a1() to projection
          }
          val substitutor = J8.W_2.e(J8.M_2(substitutionMap, false))
          val upperBounds = typeParameter.upperBounds
          val erasedBounds = eraser.w0(substitutor, upperBounds, typeAttr)
          if (!erasedBounds.a.isEmpty()) {
            // A non-empty result must hold exactly one bound; any other count throws
            // IllegalArgumentException.
            require(erasedBounds.a.i == 1) {
              "Should only be one computed upper bound if no need to intersect all bounds"
            }
            return erasedBounds.single() as J8.v_2
          }
        }
        eraser.X(typeAttr)
      }
      18 -> {
        val request = p1 as M0.G_2
        (captured as M0.p_2).a(M0.G_2(null, request.b, request.c, request.d, request.e)).value
      }
      19 -> {
        (captured as A0.i1_2?)?.let { (it as A0.H0_2).a() }
        Unit
      }
      20 -> {
        val progress = p1 as BookProgress
        @Suppress("UNCHECKED_CAST")
        (captured as (Any?, Any?, Any?) -> Any?).invoke(
          progress.bookId,
          progress.chapterNumber,
          progress.contentLocation
        )
        Unit
      }
      // Returns the counter's value from before the increment.
      21 -> ((captured as A0.w1_2).b_4 as AtomicInteger).getAndIncrement()
      22 -> {
        S.A_2.b.removeFrameCallback(captured as Choreographer.FrameCallback)
        Unit
      }
      23 -> {
        val cause = p1 as Throwable?
        val cancellation = CancellationException("Recomposer effect job completed")
        cancellation.initCause(cause)
        val recomposer = captured as S.t0_2
        // State changes happen under the lock on b so the running-job and no-job cases cannot
        // interleave.
        synchronized(recomposer.b) {
          val job = recomposer.c
          // With a live job, the state moves to ShuttingDown, the job is cancelled, o is cleared,
          // and a completion handler is attached. With no job, the cancellation is kept in d and
          // the state moves straight to ShutDown.
          if (job != null) {
            recomposer.r.j(S.n0_2.ShuttingDown)
            job.a(cancellation)
            recomposer.o = null
            (job as X8.n0_2).O(false, true, X8.Z_2(A0.j0_2(26, recomposer, cause)))
          } else {
            recomposer.d = cancellation
            recomposer.r.j(S.n0_2.ShutDown)
          }
        }
        Unit
      }
      24 -> {
        (captured as S.v_2).x(p1)
        Unit
      }
      25 -> {
        val member = p1 as T7.c_2
        var matches = false
        // Only members with kind 1 are checked; all others yield false.
        if (member.kind == 1) {
          val owner = member.b0_3() as T7.e_2
          if (S7.d_2.j.containsKey(v8.e_2.g(owner))) {
            matches = true
          }
        }
        matches
      }
      26 -> {
        (captured as T6.w_2).a(false)
        Unit
      }
      27 -> {
        (captured as SearchViewModel).search(p1 as String)
        Unit
      }
      28 -> {
        val database = p1 as MusicDatabase
        val songs = captured as c0.p_2
        // Positions count down from the list size so the first song gets the highest one
        songs.forEachIndexed { index, item ->
          val song = item as SongEntity
          // For example, with three songs the positions are 3, 2 and 1. Only rows whose stored
          // position differs are written back, so repeated calls on an unchanged list do no
          // updates.
          val position = songs.size - index
          if (song.position != position) {
            song.position = position
            database.update(song)
          }
        }
        Unit
      }
      else -> {
        // Reached for every kind outside 0 to 28.
        val module = p1 as T7.z_2
        module.X().g((captured as Q7.i_2).u())
      }
    }
  }
}
