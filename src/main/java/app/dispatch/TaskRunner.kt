/*
 * A single Runnable that switches on taskType to run one of many unrelated actions, casting
 * firstArg and secondArg to whatever the chosen branch expects, so a mismatched pair fails with
 * ClassCastException when run() is called. The branches cover saving and returning a scan result,
 * media session and controller wiring, player state updates, a randomly delayed post to the main
 * looper, and one-line delegations to static helpers. The locals imagePath, i and discontinuity
 * are declared once at the top of run(), and only the scan branch and the player update branch use
 * them. Any taskType outside 0 to 28 falls through to the else branch.
 */
package app.dispatch

import A0.O_2
import A0.T_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log
import android.util.LongSparseArray
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.MutableLiveData
import androidx.profileinstaller.ProfileInstallerInitializer
import b3.V1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.legado.app.ui.book.read.BottomSheetStateCallback
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.utils.AsyncHandler
import io.legado.app.utils.MutableLiveDataExtensionsKt
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.logging.LogRecord
import j1.l
import S.*

class TaskRunner(
    @JvmField val taskType: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Runnable {

    // Builds a type-9 task; controller is accepted but not stored, and run() then executes task
    // directly on the calling thread.
    constructor(sessionImpl: b3.D0_2, controller: b3.N0_2, task: Runnable) : this(9, sessionImpl, task)

    // Delivers a player message to its target and marks it as processed, unless it was cancelled
    private fun deliverMessage() {
        val message = secondArg as d2.Z_2
        firstArg as d2.F_2
        try {
            // The cancelled flag is read under message's monitor; a cancelled message is dropped.
            val canceled = synchronized(message) {
                message.isCanceled
            }
            if (canceled) return

            try {
                message.a.c(message.d, message.e)
            } finally {
                // b(true) sits in a finally block, so the message is marked even when its target
                // throws.
                message.b(true)
            }
        } catch (exc: d2.m) {
            W1.c_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exc)
            throw RuntimeException(exc)
        }
    }

    override fun run() {
        // context is assigned only in branch 1; imagePath stays null unless that branch writes the
        // JPEG, i numbers its byte segments, and discontinuity starts true for branch 16.
        var context: Activity
        var imagePath: String? = null
        var i = 0
        var discontinuity = true
        when (taskType) {
            0 -> {
                O_2.a(firstArg as T_2, secondArg as LongSparseArray<*>)
            }
            1 -> {
                val captureManager = (firstArg as A.c_2).a as C6.k_2
                val outputFile = captureManager.d
                val readerResult = secondArg as C6.b_2
                context = captureManager.a
                // The frame is written to disk only when captureManager.d is true; the result
                // intent is built and set either way.
                if (outputFile) {
                    val sourceData = readerResult.b
                    val pixelResolution = sourceData.a
                    val width = pixelResolution.b
                    val height = pixelResolution.c
                    // The crop rectangle spans the whole frame, so compressToJpeg at quality 90
                    // encodes every pixel.
                    val clipRect = Rect(0, 0, width, height)
                    val width2 = pixelResolution.b
                    val height2 = pixelResolution.c
                    val bytes = pixelResolution.a
                    val imageFormat = sourceData.b
                    val yuvImage = YuvImage(bytes, imageFormat, width2, height2, null)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(clipRect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each side on decode, so a 1280 by 720 frame becomes a
                    // 640 by 360 bitmap with a quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    val rotation = sourceData.c
                    // rotation is in degrees, and a rotated copy is made only when it is non-zero;
                    // at 90 a 640 by 360 bitmap becomes 360 by 640.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The file goes in the activity's cache directory under a generated name
                        // that starts with the prefix and ends in .jpg, and the bitmap is
                        // re-encoded at quality 100.
                        val tempFile = File.createTempFile("barcodeimage", ".jpg", context.cacheDir)
                        val fileOutputStream = FileOutputStream(tempFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        imagePath = tempFile.getAbsolutePath()
                    } catch (e2: IOException) {
                        // On failure only a warning is logged; imagePath stays null, so the image
                        // path extra is left out.
                        Log.w("k", "Unable to create temporary file and store bitmap! $e2")
                    }
                }
                // Returns the scan result to the calling activity
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", readerResult.a.a)
                val result = readerResult.a
                intent.putExtra("SCAN_RESULT_FORMAT", result.d.toString())
                val rawbytes = result.b
                if (rawbytes != null && rawbytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawbytes)
                }
                val metadata = result.e
                // Each metadata extra is added only when its key maps to a value; orientation is
                // narrowed from Number to Int.
                if (metadata != null) {
                    val extensionKey = c6.m.UPC_EAN_EXTENSION
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[extensionKey]!!.toString())
                    }
                    val number = metadata[c6.m.ORIENTATION] as Number?
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.toInt())
                    }
                    val errorCorrectionLevel = metadata[c6.m.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val byteSegments = metadata[c6.m.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Segments get consecutive keys from the shared counter i; for example,
                        // three segments give SCAN_RESULT_BYTE_SEGMENTS_0, _1 and _2.
                        for (segment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, segment)
                            i++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                context.setResult(-1, intent)
                captureManager.a()
            }
            2 -> {
                val value = (firstArg as W1.s_2).i()
                (secondArg as p2.e_2).a(value)
            }
            3 -> {
                DispatchQueue.a(firstArg as DispatchQueue, secondArg as Runnable)
            }
            4 -> {
                val command = firstArg as Runnable
                val executor = secondArg as androidx.room.H_2
                // executor.b() runs in finally, so it follows command even when command throws.
                try {
                    command.run()
                } finally {
                    executor.b()
                }
            }
            5 -> {
                val controllerImpl = firstArg as b3.n0_2
                val sessionToken = secondArg as c3.h0_2
                val appContext = controllerImpl.a
                val controllerCompat = S4.d_2(appContext, sessionToken)
                controllerImpl.g = controllerCompat
                val callback = controllerImpl.e
                var handler = controllerImpl.b.e
                // A null callback is rejected before anything is registered, although
                // controllerImpl.g has already been set to the new controllerCompat.
                if (callback == null) {
                    throw IllegalArgumentException("callback must not be null")
                }
                @Suppress("UNCHECKED_CAST")
                if (!(controllerCompat.b as MutableSet<Any?>).add(callback)) {
                    Log.w("MediaControllerCompat", "the callback has already been registered")
                } else {
                    if (handler == null) {
                        // With no handler from controllerImpl.b.e, the no-argument Handler binds
                        // to the calling thread's Looper, so this branch needs a thread that has
                        // one.
                        handler = Handler()
                    }
                    callback.j(handler)
                    val impl = controllerCompat.c as c3.K_2
                    val platformController = impl.a
                    val platformCallback = callback.a
                    platformController.registerCallback(platformCallback!!, handler)
                    // What happens under impl.b depends on impl.e.b(). If it yields a binder, a
                    // c3.J_2 stub is created, mapped in impl.d, stored in callback.c and passed to
                    // y, and then callback.i is called. Otherwise callback.c is cleared and the
                    // callback is kept in impl.c.
                    synchronized(impl.b) {
                        val extraBinder = impl.e.b()
                        if (extraBinder != null) {
                            val stub = c3.J_2(callback)
                            impl.d.put(callback, stub)
                            callback.c = stub
                            try {
                                extraBinder.y(stub)
                                callback.i(13, null, null)
                            } catch (e: RemoteException) {
                                Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                            }
                        } else {
                            callback.c = null
                            impl.c.add(callback)
                        }
                    }
                }
            }
            6 -> {
                val pendingTask = firstArg as b3.f0_2
                // The task is handed to secondArg.i only while its m flag is false.
                if (!pendingTask.m) {
                    (secondArg as b3.q0_2).i(pendingTask)
                }
            }
            7 -> {
                val aggregateFuture: a6.n_2 = firstArg as a6.B_2
                val futures = secondArg as List<*>
                // The listed futures are cancelled only when aggregateFuture.a is an a6.a_2; null
                // entries are skipped and an empty list does nothing.
                if (aggregateFuture.a is a6.a_2) {
                    var i4 = 0
                    while (true) {
                        if (i4 >= futures.size) {
                            break
                        }
                        if (futures.get(i4) != null) {
                            (futures.get(i4) as a6.v_2).cancel(false)
                        }
                        i4++
                    }
                }
            }
            8 -> {
                val sessionImpl = firstArg as b3.D0_2
                val legacyStub = sessionImpl.h
                val player = secondArg as b3.M1_2
                // The player is stored in s and the new listener in u before the legacy stub is
                // told about the player.
                sessionImpl.s = player
                val listener = K6.n_2(sessionImpl, player)
                player.Y(listener)
                sessionImpl.u = listener

                try {
                    legacyStub.i.w(0, null, player)
                } catch (e: RemoteException) {
                    W1.c_2.p("MediaSessionImpl", "Exception in using media1 API", e)
                }
                val sessionCompat = legacyStub.k
                sessionCompat.a.a.setActive(true)
                val iterator = sessionCompat.c.iterator()
                if (iterator.hasNext()) {
                    kotlin.jvm.internal.k_2.E(iterator.next())
                    throw NullPointerException()
                }
                // r and the value passed to i are read from the player after it has been stored
                // and the listener registered.
                sessionImpl.r = player.d()
                sessionImpl.i(player.x())
            }
            9 -> {
                // secondArg runs synchronously on whichever thread runs this task.
                firstArg as b3.D0_2
                (secondArg as Runnable).run()
            }
            10 -> {
                val controllerInfo = (firstArg as b3.D0_2).v()
                (secondArg as a6.B_2).l(controllerInfo)
            }
            11 -> {
                val resultFuture = firstArg as a6.v_2
                // Waits on resultFuture.get() and maps the outcome: the future's own value,
                // V1_2(1) after cancellation, or V1_2(-1) after an execution failure or
                // interruption.
                val v1: V1_2 = run {
                    try {
                        val result = resultFuture.get() as V1_2
                        W1.c_2.g(result, "SessionResult must not be null")
                        return@run result
                    } catch (e3: CancellationException) {
                        W1.c_2.z("MediaSessionLegacyStub", "Custom command cancelled", e3)
                        return@run V1_2(1)
                    } catch (e4: ExecutionException) {
                        W1.c_2.z("MediaSessionLegacyStub", "Custom command failed", e4)
                        return@run V1_2(-1)
                    } catch (e4: InterruptedException) {
                        W1.c_2.z("MediaSessionLegacyStub", "Custom command failed", e4)
                        return@run V1_2(-1)
                    }
                }
                val bundle = v1.b
                val resultReceiver = secondArg as ResultReceiver
                // The caught failures also produce a V1_2, so the receiver still gets a result
                // code and bundle when the command was cancelled or failed.
                resultReceiver.send(v1.a, bundle)
            }
            12 -> {
                val sessionImpl = firstArg as b3.D0_2

                val currentController = sessionImpl.g()
                val intent2 = secondArg as Intent
                // Without a current controller, a controller info is built from the package of the
                // intent's component, or from the fixed service name when the intent has no
                // component.
                val controllerInfo = if (currentController != null) {
                    currentController
                } else {
                    val componentName2 = intent2.component
                    val packageName = if (componentName2 != null) componentName2.packageName else "androidx.media3.session.MediaSessionService"
                    val remoteUserInfo = c3.p0_2(packageName, -1, -1)
                    val emptyBundle = Bundle.EMPTY
                    b3.N0_2(remoteUserInfo, 1004001300, 6, false, null, emptyBundle)
                }
                // A false result from u is logged, and the intent is dropped.
                if (!sessionImpl.u(controllerInfo, intent2)) {
                    W1.c_2.n("MSessionService", "Ignored unrecognized media button intent.")
                }
            }
            13 -> {
                val pendingFutures = (firstArg as b3.J0_2).g
                val request = secondArg as b3.P0_2
                // The future is removed before it is inspected, so a repeated request finds
                // nothing. When cancel(false) returns false, the value obtained through L is taken
                // as a controller and b() is called on it.
                val future = pendingFutures.remove(request) as a6.v_2?
                if (future != null && !future.cancel(false)) {
                    val controller = try {
                        android.support.v4.media.session.b_2.L(future) as b3.z_2
                    } catch (e6: CancellationException) {
                        W1.c_2.z("MediaController", "MediaController future failed (so we couldn't release it)", e6)
                        request.a.v = null
                        return
                    } catch (e7: ExecutionException) {
                        W1.c_2.z("MediaController", "MediaController future failed (so we couldn't release it)", e7)
                        request.a.v = null
                        return
                    }
                    controller.b()
                }
                // request.a.v is cleared whether or not a future was found, and also on both
                // failure paths above.
                request.a.v = null
            }
            14 -> {
                val service = firstArg as b3.C1_2
                // The controller is looked up by the stub's binder, and r0 runs only when V finds
                // one.
                val binder = (secondArg as b3.n_2).asBinder()
                val connections = service.c
                val controller = connections.V(binder)
                if (controller != null) {
                    connections.r0(controller)
                }
            }
            15 -> {
                (firstArg as b3.C1_2).c.O(secondArg as b3.N0_2)
            }
            16 -> {
                val player = firstArg as d2.z_2
                val update = secondArg as Y2.u_2
                player.H -= update.b
                val pendingSeekAcks = player.H
                if (update.c) {
                    player.I = update.d
                    player.J = true
                }
                if (pendingSeekAcks == 0) {
                    val timeline = (update.e as d2.W_2).a
                    if (!player.y0.a.q() && timeline.q()) {
                        player.z0 = -1
                        player.A0 = 0L
                    }
                    if (!timeline.q()) {
                        val items = Arrays.asList(*(timeline as d2.b0_2).k)
                        W1.c_2.j(items.size == player.o.size)
                        // Items are paired with player.o by index, each stored into the c of the
                        // matching element.
                        for (index in 0 until items.size) {
                            (player.o.get(index) as d2.y_2).c = items.get(index) as T1.i0_2
                        }
                    }
                    val duration: Long
                    if (player.J) {
                        // With J set, discontinuity stays true unless the new info's b equals y0.b
                        // and its d equals y0.s.
                        if ((update.e as d2.W_2).b.equals(player.y0.b) && (update.e as d2.W_2).d == player.y0.s) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            if (!timeline.q() && !(update.e as d2.W_2).b.b()) {
                                val playbackInfo = update.e as d2.W_2
                                val mediaPeriodId = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val periodUid = mediaPeriodId.a
                                val period = player.n
                                timeline.h(periodUid, period)
                                // The value is the new position plus period.e after timeline.h is
                                // called with the period uid and player.n; for example, position
                                // 2000000 and e 500000 give 2500000.
                                duration = positionUs + period.e
                            } else {
                                duration = (update.e as d2.W_2).d
                            }
                        } else {
                            duration = -9223372036854775807L
                        }
                    } else {
                        duration = -9223372036854775807L
                        // Without J, discontinuity is forced false and the same constant as the
                        // non-discontinuity case is passed on.
                        discontinuity = false
                    }
                    player.J = false
                    player.h3(update.e as d2.W_2, 1, discontinuity, player.I, duration, -1, false)
                }
            }
            17 -> {
                deliverMessage()
            }
            18 -> {
                val componentActivity = firstArg as e.n_2
                val dispatcher = secondArg as e.D_2
                e.addObserverForBackInvoker(componentActivity, dispatcher)
            }
            19 -> {
                val sessionHolder = firstArg as f2.q_2
                val version = W1.C_2.a
                val analyticsCollector = sessionHolder.c.a.r
                // The event is built from the state returned by Z() and the string in secondArg,
                // then passed to a0 with that same state.
                val sessionState = analyticsCollector.Z()
                val event = e2.d_2(sessionState, secondArg as String, 24)
                analyticsCollector.a0(sessionState, 1012, event)
            }
            20 -> {
                val dispatcher = ((firstArg as com.google.android.material.datepicker.i_2).a as audio.N).Z0
                val handler = dispatcher.b
                // Without a handler in dispatcher.b the update is dropped; otherwise an f2.l_2
                // wrapping it is posted.
                if (handler != null) {
                    val runnable = f2.l_2(dispatcher, secondArg as audio.L_2, 1)
                    handler.post(runnable)
                }
            }
            21 -> {
                val delayedUninitializedQuantity = firstArg as g2.e_2
                val manager = delayedUninitializedQuantity.d
                // A session is created only while manager.o is non-zero and c is false; manager.s
                // must be non-null at that point, or the !! throws.
                if (manager.o != 0) {
                    val released = delayedUninitializedQuantity.c
                    if (!released) {
                        val looper = manager.s!!
                        val session = manager.b(looper, delayedUninitializedQuantity.a, secondArg as T1.r_2, false)
                        delayedUninitializedQuantity.b = session
                        manager.m.add(delayedUninitializedQuantity)
                    }
                }
            }
            22 -> {
                firstArg as ProfileInstallerInitializer
                // On API 28 and above the handler comes from g3.f_2.a for the main looper; older
                // versions use a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    g3.f_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                // The delay is 5000 ms plus a random 0 to 999 ms; for example, nextInt 237 gives
                // 5237 ms.
                val sequenceNumber = Math.max(1000, 1)
                val nextInt = random.nextInt(sequenceNumber)
                handler.postDelayed(g3.d_2(secondArg as Context, 0), (nextInt + 5000).toLong())
            }
            23 -> {
                // Branches 23 to 28 only unpack their arguments and delegate to one call each, so
                // their behaviour lives in those callees.
                BottomSheetStateCallback.applyState(firstArg as BottomSheetBehavior<*>, secondArg as FloatArray)
            }
            24 -> {
                ContentTextView.submitPage(firstArg as TextPage, secondArg as ContentTextView)
            }
            25 -> {
                AsyncHandler.publishRecord(firstArg as AsyncHandler, secondArg as LogRecord)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                MutableLiveDataExtensionsKt.assignValue(firstArg as MutableLiveData<Any?>, secondArg)
            }
            27 -> {
                (firstArg as j1.b_2).l(secondArg as Typeface)
            }
            28 -> {
                val items = (firstArg as k2.l_2).b.m
                k2.n_2.a(secondArg as k2.n_2, items)
            }
            else -> {
                // Any taskType not matched above lands here, behaving like branch 4 but with the
                // task in secondArg and the executor in firstArg.
                val task = secondArg as Runnable
                val executor = firstArg as androidx.room.H_2
                try {
                    task.run()
                } finally {
                    executor.b()
                }
            }
        }
    }
}
