/*
 * Runs one of many small zero-argument actions chosen by an integer kind, with up to three
 * captured values whose meaning depends on that kind. Each call to invoke casts first, second and
 * third to the types its branch needs, then either performs side effects and returns Unit or
 * returns a computed value. Kind 13 alone also uses the block set by the four-argument
 * constructor. Any kind outside 0 to 28, including negatives, falls through to the final layout
 * branch.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import bridge.HostBridgeImpl
import bridge.LoadFeedbackTask
import callback.CallbackAdapter
import cn.belvolix.DuKuApplication
import cn.belvolix.data.Book
import cn.belvolix.data.CategoryData
import cn.belvolix.data.PreviewBook
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import cn.belvolix.viewmodel.me.UserViewModel
import cn.belvolix.viewmodel.splash.SplashViewModel
import com.torsanix.music.db.entities.EventData
import com.torsanix.music.db.entities.EventValueData
import components.MenuState
import components.SheetState
import playback.PlayerConnection
import constants.PreferenceKeys
import datastore.DataStoreUtils
import host.HostRegistry
import io.legado.app.data.entities.BookNotes
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.utils.FileUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import media.MediaMeta
import playerui.PlayerUiState
import session.UserSession
import splash.SplashInitTask
import webview.AppWebView
import widgets.OptionItem
import widgets.SelectionStates
import d2.j
import D8.H2
import androidx.customview.poolingcontainer.removePoolingContainerListener
import q9.a
import q9.b
import q9.d
import q9.i
import q9.v
import T0.a
import j0.d
import j0.e
import S.*
import playback.service

/** Zero-argument lambda bodies; [kind] selects which one runs on [invoke]. */
class LambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

  /**
   * Always selects kind 13, which runs [block].
   */
  constructor(composer: S.q_2, changes: T.a_2, scope: S.z0_2, block: S.V_2) : this(composer, changes, scope, 13) {
    // Secondary constructor bodies run after every property initializer, so this assignment is not
    // overwritten by the null initializer of block declared below.
    this.block = block
  }

  /** The nested block kind 13 runs; only the four-argument constructor sets it. */
  private var block: Any? = null

  /**
   * A kind paired with values of the wrong types fails with ClassCastException at the first cast
   * in its branch, before any side effect of that branch.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(): Any? {
    when (kind) {
      0 -> {
        val view = first as b_2
        // The attach-state listener (second) and the pooling-container listener (third) are both
        // removed from the same view (first).
        view.removeOnAttachStateChangeListener(second as G_2)
        val listener = third as A.q_2
        view.removePoolingContainerListener(listener)
        return Unit
      }
      1 -> {
        val layoutInfo = (first as S.U0_2<*>).value as D.h_2
        val state = second as D.F_2
        val range = (state.c.e as E.M_2).value as J7.d_2
        val keyIndexMap = D6.l_2(range, layoutInfo)
        return D.n_2(state, layoutInfo, third as D.b_2, keyIndexMap)
      }
      2 -> {
        val childCoordinates = second as x0.r_2
        val boundsProvider = third as () -> j0.d_2?
        val node = first as G.l_2
        // A null rect from w0 ends this kind early with null, before the placement check runs.
        val rect = G.l_2.w0(node, childCoordinates, boundsProvider) ?: return null
        val nodeCoordinator = node.p
        // check throws IllegalStateException with this message when the coordinator's w equals 0L.
        check(!T0.k_2.a(nodeCoordinator.w, 0L)) {
          "Expected BringIntoViewRequester to not be used before parents are placed."
        }
        val requestRectInNode = nodeCoordinator.z0(rect, nodeCoordinator.w)
        return rect.f(d8.b_2.c(-j0.c_2.d(requestRectInNode), -j0.c_2.e(requestRectInNode)))
      }
      3 -> {
        // Only one of the two actions runs: a(false) on second when first's i is true, otherwise
        // the third function.
        if ((first as Z3.b_2).i) {
          (second as Z3.e_2).a(false)
        } else {
          (third as Function0<*>).invoke()
        }
        return Unit
      }
      4 -> {
        val deserializer = (third as H8.q_2).b_4.a.p
        return (first as t8.b_2).b(second as ByteArrayInputStream, deserializer)
      }
      5 -> {
        val option = second as OptionItem
        val key = option.key
        // The callback fires only when the option's key differs from first; when they are equal,
        // including both null, nothing happens.
        if (first as String? != key) {
          (third as Function1<Any?, *>).invoke(option.key)
        }
        return Unit
      }
      6 -> {
        val isCategorySelected = third as S.W_2<Any?>
        // The flag is flipped first, so the category and the callback below both see the new
        // value.
        isCategorySelected.value = !SelectionStates.isSelected(isCategorySelected)
        val currentCategoryData = first as CategoryData?
        if (currentCategoryData != null) {
          currentCategoryData.select = isCategorySelected.value as Boolean?
        }
        // The callback fires only for a non-null category whose selectedTabIndex is 1, and it
        // receives the already updated category.
        if (currentCategoryData != null && currentCategoryData.selectedTabIndex == 1) {
          (second as Function1<Any?, *>).invoke(currentCategoryData)
        }
        return Unit
      }
      7 -> {
        // A missing stored value falls back to 1024.
        val maxSizeMb = DataStoreUtils.get(DataStoreUtils.dataStore(second as Context), PreferenceKeys.maxCacheSizeKey) as Int?
        val sizeMb = maxSizeMb ?: 1024
        // -1 means the cache is never evicted
        val evictor: a2.g_2 = if (sizeMb == -1) a2.u_2() else a2.t_2(sizeMb * 1024 * 1024L)
        val databaseProvider = third as Y1.a_2
        return a2.x_2(first as File, evictor, databaseProvider)
      }
      8 -> {
        val descriptor = (first as J8.v_2).j().Y()
        if (descriptor !is T7.e_2) {
          throw C7.a_2("Supertype not a class: $descriptor", 1)
        }
        // Each of the three failure paths throws C7.a_2 with a message naming the descriptor.
        val superClass = N7.y0_2.k(descriptor)
        val owner = second as N7.v_2
        if (superClass == null) {
          throw C7.a_2("Unsupported superclass of $owner: $descriptor", 1)
        }
        val kClassImpl = third as N7.y_2
        val jClass = kClassImpl.b
        // Java reflection lists getInterfaces and getGenericInterfaces in the same declaration
        // order, so the index found among interfaces selects the matching generic interface.
        val genericType: Type = if (jClass.superclass == superClass) {
          jClass.genericSuperclass
        } else {
          val index = jClass.interfaces.indexOf(superClass)
          if (index < 0) {
            throw C7.a_2("No superclass of $owner in Java reflection for $descriptor", 1)
          }
          jClass.genericInterfaces[index]
        }
        return genericType
      }
      9 -> {
        val book = first as Book
        // The returned value is cast to Boolean; the third callback runs with bookIdStr only when
        // it is false.
        val hasPermission = (second as Function1<Any?, *>).invoke(book.readPermission) as Boolean
        if (!hasPermission) {
          (third as Function1<Any?, *>).invoke(book.bookIdStr)
        }
        return Unit
      }
      10 -> {
        val countdown = second as S.b0_2
        // Nothing happens unless j() is 0; then the flag is set, k(60) is called and the optional
        // first function runs if present.
        if (countdown.j() == 0) {
          (third as S.W_2<Any?>).value = true
          countdown.k(60)
          (first as Function0<*>?)?.invoke()
        }
        return Unit
      }
      11 -> {
        val bookNote = first as BookNotes
        // Type 2 notes with a null bookIdStr do nothing; every other type opens
        // BookMarkDetailActivity with the note's id under the noteId extra.
        if (bookNote.noteType == 2) {
          val bookIdStr = bookNote.bookIdStr
          if (bookIdStr != null) {
            val chapterNumber = bookNote.chapterNumber
            val startLocation = bookNote.startLocation
            (third as Function3<Any?, Any?, Any?, *>).invoke(bookIdStr, chapterNumber, startLocation)
          }
        } else {
          val context = second as e.n_2
          context.startActivity(Intent(context, BookMarkDetailActivity::class.java)
              .putExtra("noteId", bookNote.noteIdStr))
        }
        return Unit
      }
      12 -> {
        val activity = first as e.n_2
        val externalCacheDir = activity.externalCacheDir
        // Without an external cache directory no intent is created.
        if (externalCacheDir != null) {
          // Results are configured for cropping, compress(1024), a 720 by 720 maximum and saving
          // in a Pictures subfolder of the external cache.
          val file = FileUtils.createFolderIfNotExist(externalCacheDir, Environment.DIRECTORY_PICTURES)
          val builder = n5.a_2(activity)
          builder.crop()
          builder.compress(1024)
          builder.maxResultSize(720, 720)
          builder.saveDir(file.absolutePath)
          val viewModel = second as UserViewModel
          val launcher = third as f.h_2
          builder.createIntent(j0_2(22, viewModel, launcher))
        }
        return Unit
      }
      13 -> {
        val composer = first as S.q_2
        val changeListWriter = composer.L
        val newChanges = second as T.a_2
        val newScope = third as S.z0_2
        val savedChanges = changeListWriter.b
        // Three nested finally blocks restore the flag, then scope, groups and providers, then the
        // change list, so the composer state is restored even when the block throws.
        try {
          changeListWriter.b = newChanges
          val savedScope = composer.F
          val savedGroups = composer.n
          val savedProviders = composer.u_3
          // Groups and providers are cleared rather than swapped, so the block starts without
          // them.
          composer.n = null
          composer.u_3 = null
          try {
            composer.F = newScope
            val savedFlag = changeListWriter.e
            try {
              changeListWriter.e = false
              // The nested block runs with the swapped state; the saved state is restored on the way out.
              return (block as Function0<*>).invoke()
            } finally {
              changeListWriter.e = savedFlag
            }
          } finally {
            composer.F = savedScope
            composer.n = savedGroups
            composer.u_3 = savedProviders
          }
        } finally {
          changeListWriter.b = savedChanges
        }
      }
      14 -> {
        val measurer = first as v0.b_2
        // The measurement is taken with Float.MAX_VALUE for both bounds and its c component is
        // negated to form the offset.
        val offset = (-T0.p_2.c(measurer.b(com.bumptech.glide.c_2.j(Float.MAX_VALUE, Float.MAX_VALUE)))).toFloat()
        // c() is called after measuring and before the animation starts.
        measurer.c()
        (second as SheetState).animateTo(offset, third as () -> Unit)
        return Unit
      }
      15 -> {
        // The third function is wrapped in CallbackAdapter kind 9 before prepare receives it with
        // the activity.
        val callback = CallbackAdapter(9, third as Function0<*>)
        (first as SplashViewModel).prepare(callback, second as e.n_2)
        return Unit
      }
      16 -> {
        val viewModel = first as SplashViewModel
        val activity = second as e.n_2
        X8.z_2.y(viewModel.viewModelScope, null, null, SplashInitTask(true, activity, viewModel, null), 3)
        (third as DuKuApplication).pendingInit = false
        return Unit
      }
      17 -> {
        val seekState = first as S.W_2<Any?>
        // A non-null pending value is applied with H2(5, position) and also passed to k on third.
        val position = seekState.value as Long?
        if (position != null) {
          ((second as PlayerConnection).player as D8.a_2).H2(5, position)
          (third as S.c0_2).k(position)
        }
        // The pending value is cleared in every case, so each value is applied at most once.
        seekState.value = null
        return Unit
      }
      18 -> {
        val service = (first as PlayerConnection).service
        val currentPosition = (second as S.c0_2).j()
        val duration = (third as S.c0_2).j()
        // The target is capped at the duration: current 10,000 with duration 115,000 gives 40,000,
        // while current 100,000 gives 115,000.
        val target = Math.min((currentPosition + 30000).toDouble(), duration.toDouble()).toLong()
        (service.player as D8.a_2).H2(5, target)
        return Unit
      }
      19 -> {
        // Both a registered bridge and haveRight equal to 1 are needed to show the menu.
        if (HostRegistry.bridge != null && UserSession.userInfo?.haveRight == 1) {
          val tracker = third as EventTracker
          val menuState = first as MenuState
          val pendingAction = J.B0(11, tracker, menuState)
          val content = a0.a_2(1958404496, true, pendingAction)
          // Visibility is set before the content is assigned.
          menuState.setVisible(true)
          menuState.content.value = content
        } else {
          // Without the right, a fixed message is shown only when a bridge exists; with no bridge
          // nothing happens.
          val bridge = HostRegistry.bridge
          if (bridge != null) {
            (bridge as HostBridgeImpl).showMessage(second as e.n_2, "您还不是会员")
          }
        }
        return Unit
      }
      20 -> {
        val bridge = HostRegistry.bridge
        if (bridge != null) {
          // A null meta gives a null id, which is still passed on together with the fixed
          // "article" string.
          val meta = (second as S.U0_2<*>).value as MediaMeta?
          val id = meta?.id
          val audioBookInfo = ((third as S.U0_2<*>).value as PlayerUiState).audioBookInfo
          (bridge as HostBridgeImpl).openBookDetail(first as e.n_2, id, audioBookInfo, "article")
        }
        return Unit
      }
      21 -> {
        val speedState = third as S.a0_2
        (first as S.W_2<Any?>).value = speedState.j()
        val player = (second as PlayerConnection).player
        (player as d2.z_2).j(T1.T_2(speedState.j()))
        return Unit
      }
      22 -> {
        (first as Function0<*>).invoke()
        val meta = (third as S.U0_2<*>).value as MediaMeta?
        val id = meta?.id
        val eventData = EventData(5, EventValueData(id))
        (second as EventTracker).track(eventData)
        return Unit
      }
      23 -> {
        val bookInfo = first as PreviewBook
        val contentType = bookInfo.contentType
        val bookId = bookInfo.bookIdStr
        // contentType 1 routes the id to second and any other type to third; a null id calls
        // neither.
        if (contentType == 1) {
          if (bookId != null) {
            (second as Function1<Any?, *>).invoke(bookId)
          }
        } else if (bookId != null) {
          (third as Function1<Any?, *>).invoke(bookId)
        }
        return Unit
      }
      24 -> {
        val webView: WebView = first as AppWebView
        // Back navigation stays inside the web view while it has history.
        if (webView.canGoBack()) {
          webView.goBack()
        } else {
          val activity = second as e.n_2
          // Only a MainActivity has webPageShown cleared, but third runs whenever no history is
          // left, whatever the activity type.
          if (activity is MainActivity) {
            activity.webPageShown.value = false
          }
          (third as Function0<*>).invoke()
        }
        return Unit
      }
      25 -> {
        // The flag in third alone chooses between going back in the web view and running second;
        // canGoBack is not consulted here.
        if ((third as S.W_2<*>).value as Boolean) {
          (first as AppWebView).goBack()
        } else {
          (second as Function0<*>).invoke()
        }
        return Unit
      }
      26 -> {
        val chainCleaner = (first as q9.g_2).b
        val peerCertificates = second as List<Certificate>
        // With a null b the peer certificates are used unchanged; otherwise v receives the string
        // third and the peers.
        val certificates = (if (chainCleaner != null) chainCleaner.v(third as String, peerCertificates) else peerCertificates) as Iterable<*>
        // A Collection sizes the list exactly; any other Iterable starts with capacity 10.
        val initialCapacity = if (certificates is Collection<*>) certificates.size else 10
        val result = ArrayList<X509Certificate>(initialCapacity)
        for (certificate in certificates) {
          // Each element must be an X509Certificate or the cast throws ClassCastException.
          result.add(certificate as X509Certificate)
        }
        return result
      }
      27 -> {
        // The !! throws NullPointerException when b is null.
        val chainCleaner = (first as q9.g_2).b!!
        val chain = (second as q9.s_2).a()
        return chainCleaner.v((third as q9.a_2).i.d, chain)
      }
      28 -> {
        val viewModel = second as FeedbackHistoryViewModel
        val state = third as S.W_2<Any?>
        val task = LoadFeedbackTask(viewModel, state, null)
        // first is the scope passed to y together with the LoadFeedbackTask built from the view
        // model and state.
        X8.z_2.y(first as X8.x_2, null, null, task, 3)
        return Unit
      }
      else -> {
        val measureDelegate = first as z0.G_2
        val layoutDelegate = measureDelegate.w
        // Every pass below walks the children with a do-while guarded by a count check, so an
        // empty child list skips the loop.
        layoutDelegate.j = 0
        val children = layoutDelegate.a.u()
        val childCount = children.c
        if (childCount > 0) {
          val content = children.a
          var index = 0
          do {
            val child = (content[index] as androidx.compose.ui.node.a_2).x_3.p!!
            // h is saved into g and then reset to Int.MAX_VALUE, so the b() call below can be
            // detected by whether it assigns h again.
            child.g = child.h
            child.h = Int.MAX_VALUE
            if (child.i == 2) {
              child.i = 3
            }
          } while (++index < childCount)
        }
        val layoutDelegate2 = measureDelegate.w
        val children2 = layoutDelegate2.a.u()
        val childCount2 = children2.c
        if (childCount2 > 0) {
          val content = children2.a
          var index = 0
          do {
            val child = (content[index] as androidx.compose.ui.node.a_2).x_3.p!!
            child.p.d = false
          } while (++index < childCount2)
        }
        val lookahead = measureDelegate.e().H
        val owner = third as z0.J_2
        if (lookahead != null) {
          // The lookahead's g flag is copied to each child lookahead only for the duration of b(),
          // then reset to false.
          val flag = lookahead.g
          val list = owner.a.m()
          val size = list.size
          for (index in 0 until size) {
            val childLookahead = (list[index] as androidx.compose.ui.node.a_2).w.c.y0()
            if (childLookahead != null) {
              childLookahead.g = flag
            }
          }
        }
        (second as z0.M_2).j0().b()
        if (measureDelegate.e().H != null) {
          val list = owner.a.m()
          val size = list.size
          for (index in 0 until size) {
            val childLookahead = (list[index] as androidx.compose.ui.node.a_2).w.c.y0()
            if (childLookahead != null) {
              childLookahead.g = false
            }
          }
        }
        val layoutNode = layoutDelegate2.a
        val children3 = layoutNode.u()
        val childCount3 = children3.c
        if (childCount3 > 0) {
          val content = children3.a
          var index = 0
          do {
            val child = (content[index] as androidx.compose.ui.node.a_2).x_3.p!!
            val previous = child.g
            val current = child.h
            // A child with g 4 whose h stays Int.MAX_VALUE gets f0(); one whose h became 2 does
            // not, nor does one whose g was already Int.MAX_VALUE.
            if (previous != current && current == Int.MAX_VALUE) {
              child.f0()
            }
          } while (++index < childCount3)
        }
        val children4 = layoutNode.u()
        val childCount4 = children4.c
        if (childCount4 > 0) {
          val content = children4.a
          var index = 0
          do {
            val child = (content[index] as androidx.compose.ui.node.a_2).x_3.p!!
            val alignment = child.p
            // Each child's p.e takes the d value, which the second pass set to false before b()
            // ran.
            alignment.e = alignment.d
          } while (++index < childCount4)
        }
        return Unit
      }
    }
  }
}
