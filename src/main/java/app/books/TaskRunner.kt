/*
 * Runs one of several unrelated jobs chosen by kind. Each branch casts the five untyped fields to
 * the types it expects, so a kind paired with the wrong arguments fails with ClassCastException.
 * Kind 0 sends a verify-code request after captcha success. Kind 1 runs a queued command, and kind
 * 2 answers a library request synchronously. Kinds 3 and 4 gather bitmap futures, and any other
 * kind releases an audio track.
 */
package app.books

import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.collect.ImmutableItemList
import app.concurrent.DirectExecutor
import app.concurrent.PendingResult
import app.concurrent.SettableResult
import app.dispatch.CallbackRunnable
import app.login.SendVerifyCodeTask
import app.datastore.impl.ChannelHolder
import app.media.compat.QueueItem
import app.media.model.ItemTimeline
import app.media.model.PlayerItem
import app.media.session.CommandCompletion
import app.media.session.ControllerInfo
import app.media.session.ControllerRecord
import app.media.session.LibraryLegacyStub
import app.media.session.MediaConversions
import app.media.session.QueueLimits
import app.media.session.QueuedCommand
import app.media.session.RequestParams
import app.media.session.SessionLegacyStub
import app.media.stub.QueueUpdater
import app.media.util.DeviceInfo
import app.media.util.MediaLog
import app.media.coil.CompletionLatch
import audio.PlaybackHandle
import audio.PlaybackPool
import cn.belvolix.data.CaptchaVerifyParam
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.login.PhoneViewModel
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class TaskRunner(
    val target: Any?,
    val holder: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val onSuccess = target as () -> Unit
                val activity = arg2 as ComponentActivity
                val phone = arg3 as String
                val verifyJson = arg4 as String?
                onSuccess()
                // onSuccess has already run before the JSON is parsed. Gson returns null for a
                // null verifyJson, which leaves the body without captcha parameters.
                val body = VerifyCodeBody("duku_user", phone, Gson().fromJson(verifyJson, CaptchaVerifyParam::class.java))
                val viewModel = holder as PhoneViewModel
                // The request is launched in the view model's scope, so it is cancelled when the
                // view model is cleared.
                viewModel.viewModelScope.launch(block = SendVerifyCodeTask(viewModel, body, activity, null))
            }
            1 -> {
                val channel = target as ChannelHolder
                val result = (holder as QueuedCommand).run()
                val completion = CommandCompletion(
                    channel,
                    arg2 as AtomicBoolean?,
                    arg3 as ControllerRecord?,
                    arg4 as AtomicBoolean?
                )
                // The completion gets the channel and the three optional values, and it is
                // attached to the command's result so it acts once the command finishes.
                result.addListener(DirectExecutor.INSTANCE, completion)
            }
            2 -> {
                // The result is stored before the latch completes, so a thread waiting on the
                // latch can read it as soon as it wakes.
                val result = (target as LibraryLegacyStub).session.handleRequest(arg2 as ControllerInfo?, arg3 as RequestParams?)
                (holder as AtomicReference<Any?>).set(result)
                (arg4 as CompletionLatch).complete()
            }
            3 -> {
                target as LibraryLegacyStub
                // One run is scheduled per item, and each run bumps the shared counter. Only the
                // run that brings the counter to the list size builds the result; with 3 items,
                // the third call does the work.
                val completed = (holder as AtomicInteger).incrementAndGet()
                val mediaItems = arg2 as ImmutableItemList
                if (completed == mediaItems.size) {
                    val list = ArrayList<Any?>()
                    val futures = arg3 as List<*>
                    // futures and mediaItems are read with the same index, so both lists must have
                    // the same length and order.
                    for (i in futures.indices) {
                        val future = futures[i] as PendingResult?
                        var bitmap: Bitmap? = null
                        if (future != null) {
                            // A cancelled or failed bitmap future is logged, and the item is still
                            // converted with a null bitmap.
                            try {
                                bitmap = android.support.v4.media.session.b_2.L(future) as Bitmap?
                            } catch (e: CancellationException) {
                                MediaLog.failure(e, "MLSLegacyStub", "Failed to get bitmap")
                            } catch (e: ExecutionException) {
                                MediaLog.failure(e, "MLSLegacyStub", "Failed to get bitmap")
                            }
                        }
                        list.add(MediaConversions.toLibraryItem(mediaItems[i] as PlayerItem?, bitmap))
                    }
                    (arg4 as SettableResult).set(list)
                }
            }
            4 -> {
                val updater = target as QueueUpdater
                val completed = (holder as AtomicInteger).incrementAndGet()
                val mediaItems = arg2 as List<*>
                // The same gather rule as kind 3 applies: only the call that brings the counter to
                // the list size builds and publishes the queue.
                if (completed == mediaItems.size) {
                    var list: MutableList<Any?> = ArrayList()
                    val futures = arg3 as List<*>
                    for (i in futures.indices) {
                        val future = futures[i] as PendingResult?
                        var bitmap: Bitmap? = null
                        if (future != null) {
                            try {
                                bitmap = android.support.v4.media.session.b_2.L(future) as Bitmap?
                            } catch (e: CancellationException) {
                                MediaLog.failure(e, "MediaSessionLegacyStub", "Failed to get bitmap")
                            } catch (e: ExecutionException) {
                                MediaLog.failure(e, "MediaSessionLegacyStub", "Failed to get bitmap")
                            }
                        }
                        val description = MediaConversions.toDescription(mediaItems[i] as PlayerItem?, bitmap)
                        // Queue ids come from each item's position, so they follow list order.
                        val queueId = MediaConversions.toQueueId(i)
                        list.add(QueueItem(null, description, queueId))
                    }
                    val sdkInt = DeviceInfo.SDK_INT
                    val legacyStub = updater.legacyStub as SessionLegacyStub?
                    // Older platforms get a size-limited queue
                    if (sdkInt < 21) {
                        list = QueueLimits.truncate(list)
                        val size = list.size
                        val timeline = arg4 as ItemTimeline
                        // This is only a warning: the truncated queue is still sent, and the log
                        // reports how many items it holds against the timeline count.
                        if (size != timeline.itemCount()) {
                            MediaLog.warning("MediaSessionLegacyStub", "Sending ${list.size} items out of ${timeline.itemCount()}")
                        }
                    }
                    // legacyStub!! throws if the updater has no session stub at this point.
                    SessionLegacyStub.setQueue(legacyStub!!.sessionCompat, list)
                }
            }
            else -> {
                val track = target as AudioTrack?
                val latch = holder as com.google.android.material.datepicker.i_2?
                val handler = arg2 as Handler?
                val lat = arg3 as PlaybackHandle?
                val done = arg4 as CompletionLatch?
                try {
                    // Flush and release sit inside try so that the finally steps run even if
                    // either call throws.
                    track!!.flush()
                    track.release()
                } finally {
                    // The callback is posted only when a latch was given and the handler's looper
                    // thread is still alive.
                    if (latch != null && handler!!.looper.thread.isAlive) {
                        handler.post(CallbackRunnable(20, latch, lat))
                    }
                    done!!.complete()
                    // The decrement and the shutdown share releaseLock, so only the release that
                    // brings the count to zero shuts the executor down and clears it.
                    synchronized(PlaybackPool.releaseLock) {
                        PlaybackPool.pendingReleaseCount--
                        if (PlaybackPool.pendingReleaseCount == 0) {
                            PlaybackPool.releaseExecutor!!.shutdown()
                            PlaybackPool.releaseExecutor = null
                        }
                    }
                }
            }
        }
    }
}
