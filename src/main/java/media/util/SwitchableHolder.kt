/*
 * Serves as one holder type for many unrelated roles: the constructor sets kind and fills the
 * generic fields active, primary and secondary with whatever that role needs. Roles include a
 * lazily created shared instance, playback-resumption callbacks for a media session, an
 * asynchronous codec adapter factory, type-constructor equivalence, a depth-sorted set of layout
 * nodes with optional consistency checks, request tracking with pause, a toggle for the
 * audio-becoming-noisy receiver, ordered writing of protobuf extensions, and a pointer lookup.
 * Each method casts primary and secondary to the types its matching constructor stored, so calling
 * it on an instance built for another role throws ClassCastException.
 */
package media.util

import android.content.Context
import android.content.IntentFilter
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace

import androidx.compose.ui.node.LayoutNode
import androidx.datastore.preferences.protobuf.j0_2

import asyncadapter.AsyncCodecAdapter

import audio.NoisyListener
import audio.NoisyReceiver

import callback.ResultCallback

import callbacks.NetworkCallbackBridge

import codec.AsyncBufferEnqueuer
import codec.BufferEnqueuer
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.HandlerThreadSupplier

import collection.ObjectVector

import common.Logger
import common.PlatformUtil

import descriptor.CallableNode
import descriptor.TypeParameterNode

import equivalence.DescriptorEquivalence
import equivalence.EquivalenceCallback

import functions.Action

import helpers.CommonUtils
import helpers.SharedUtils

import input.PointerTarget

import lazy.LazyMode
import lazy.LazyValue

import mediacommon.MimeTypeUtil
import mediacommon.ResumptionToken

import memo.MemoizedLookup

import network.NetworkMonitor

import nodes.DepthComparator
import nodes.DepthMapInitializer
import nodes.SortedNodeSet

import output.CodedWriter

import pointer.PointerBatch
import pointer.PointerIds
import pointer.PointerSample

import protolite.ExtendableMessage
import protolite.ExtensionInfo
import protolite.ExtensionSet
import protolite.JavaKind
import protolite.LazyIterator
import protolite.LazyMessage

import request.TrackedRequest

import selection.SelectionInfo

import selectionutil.CrossStatusNames

import services.ServiceLookup

import session.ControllerRef
import session.MediaItemsResult
import session.SessionCore
import session.SessionItems
import session.SessionOwner

import supply.ValueSupplier

import tasks.ResumptionTask

import transaction.NodeRecord
import transaction.TrackedNode

import typecheck.ConstructorEquality

import typesystem.TypeConstructorNode

import utilities.Snapshots

import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap

class SwitchableHolder : ResultCallback, CodecAdapterFactory, ConstructorEquality {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): SwitchableHolder {
            var result = SwitchableHolder.instance
            if (result == null) {
                synchronized(SwitchableHolder::class.java) {
                    result = SwitchableHolder.instance
                    if (result == null)
                        SwitchableHolder.instance = SwitchableHolder(
                            context.applicationContext
                        )
                            .also {
                                result = it
                            }
                }
            }
            // result is non-null on both paths: it was either read as non-null or just assigned.
            return result!!
        }

        /**
         * Volatile so that a write made inside the lock is seen by the unlocked first read in
         * getInstance.
         */
        @Volatile
        @JvmField
        var instance: SwitchableHolder? = null

        @JvmStatic
        fun runAndClear(holder: SwitchableHolder) {
            (holder.secondary as ObjectVector<*>).also {
                val n = it.size
                if (n > 0) {
                    val values = it.content
                    var i = 0
                    do {
                        (values[i] as Action<*>).invoke()
                    } while (++i < n)
                }
                it.clear()
            }
            (holder.primary as LinkedHashMap<*, *>).clear()
            holder.active = false
        }

        @JvmStatic
        fun commitNodes(holder: SwitchableHolder) {
            val c1 = holder.primary as LinkedHashMap<*, *>

            for (key in c1.keys as Set<TrackedNode>) {
                val record = (SharedUtils.transactionFor(key).records as LinkedHashMap<*, *>)[key] as NodeRecord?
                    ?: throw IllegalStateException("committing a node that was not updated in the current transaction")

                key.record = record
            }
            c1.clear()
            holder.active = false
        }
    }

    /**
     * Fixed at construction; selects which branch onSuccess, onFailure and toString take.
     */
    val kind: Int
    /**
     * Meaning depends on kind: the registration state for kind 4, paused for kind 6, consistency
     * checking for kind 12, the message-set format for kind 9 and the crypto-queueing choice for
     * kind 8.
     */
    var active: Boolean = false
    var primary: Any? = null
    var secondary: Any? = null


    private fun onError(error: Throwable) {}

    /**
     * kind 2 applies the items to the player, resumes playback and, when active, completes
     * resumption for the stored controller. Every other kind expects a SessionOwner in secondary
     * and posts a ResumptionTask to the core's handler, passing along this, the items, the flag
     * and the controller.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val items = result as MediaItemsResult
                val core = secondary as SessionCore
                SessionItems.applyTo(core.player, items)
                PlatformUtil.resumePlayback(core.player)
                if (active)
                    core.completeResumption(primary as ControllerRef)
            }
            else -> {
                val items = result as MediaItemsResult
                val core = (secondary as SessionOwner).core
                val handler = core.handler
                val flag = active
                val controller = primary as ControllerRef
                val task = androidx.fragment.app.g_2(this, items, flag, controller, 2)
                PlatformUtil.postOrRun(handler, ResumptionTask(core, controller, task))
            }
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfiguration): AsyncCodecAdapter  {
        val name = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)

            val enqueuer: BufferEnqueuer
            val flags: Int
            val sdk = PlatformUtil.SDK_INT
            // Synchronous queueing with asynchronous crypto flag (4) where the platform supports it.
            if (active && sdk >= 34 && (sdk >= 35 || MimeTypeUtil.isVideo(config.format.sampleMimeType))) {
                enqueuer = com.google.android.material.datepicker.i_2(codec)
                flags = 4
            } else {
                enqueuer = AsyncBufferEnqueuer(
                    codec,
                    (secondary as ValueSupplier<*>).get() as HandlerThread
                )
                flags = 0
            }

            adapter = AsyncCodecAdapter(
                codec,
                (primary as ValueSupplier<*>).get() as HandlerThread,
                enqueuer
            )

            Trace.endSection()

            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto, flags)

            return adapter
        }
        catch (e: Exception) {
            // Before the adapter exists only the raw codec needs releasing; once it exists, the
            // adapter's release is used instead, and the exception is rethrown either way.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun onFailure(error: Throwable) {
        // kind 2 logs a warning for UnsupportedOperationException and an error for anything else,
        // then resumes playback and completes resumption just as onSuccess does, only without
        // applying any items. Other kinds ignore failures.
        when (kind) {
            2 -> {
                if (error is UnsupportedOperationException)
                    Logger.warn(
                        "MediaSessionImpl",
                        "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                        error
                    )
                else
                    Logger.error(
                        "MediaSessionImpl",
                        "Failure calling MediaSession.Callback.onPlaybackResumption(): ${error.message}",
                        error
                    )
                val core = secondary as SessionCore
                PlatformUtil.resumePlayback(core.player)
                if (active)
                    core.completeResumption(primary as ControllerRef)
            }
            else -> {

            }
        }
    }

    /**
     * Used with kind 10: true only if a sample whose id matches is pressed; no matching sample
     * gives false.
     */
    fun isEnabledAt(id: Long): Boolean = ((secondary as PointerBatch).changes as List<PointerSample>)
        .find { PointerIds.same(it.id, id) }
        ?.pressed == true

    /**
     * Equal constructors match at once. Otherwise only two type parameters can match, through the
     * equivalence check that receives active and a callback built from the two stored callables;
     * any other pair is unequal.
     */
    override fun areEquivalent(first: TypeConstructorNode, second: TypeConstructorNode): Boolean {
        val c1 = this.primary as CallableNode
        val d = this.secondary as CallableNode

        return if (first == second) true else {
            val classifier = first.getClassifier()
            val otherClassifier = second.getClassifier()
            if (classifier is TypeParameterNode && otherClassifier is TypeParameterNode)
                DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent(classifier, otherClassifier, active, EquivalenceCallback(0, c1, d))
            else
                false
        }
    }

    /**
     * Used with kind 12; the node must be attached. With checking on, the first add records the
     * node's depth and a later add must see the same depth: a node recorded at depth 3 and added
     * again at depth 4 throws. The kind 12 constructor leaves checking off.
     */
    fun add2(node: LayoutNode) {
        if (!node.isAttached) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        if (active) {
            val depths = primary as LazyValue<*>
            val primaryDepth = (depths.getValue() as Map<LayoutNode, Int>)[node]

            if (primaryDepth == null)
                (depths.getValue() as MutableMap<LayoutNode, Int>)[node] = node.depth
            else
                if (primaryDepth != node.depth)
                    throw IllegalStateException("invalid node depth")
        }

        (secondary as SortedNodeSet<LayoutNode>).add(node)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached)
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")

        val wasRemoved = (secondary as SortedNodeSet<LayoutNode>).remove(node)

        // The map removal must return the node's current depth exactly when the set removal
        // succeeded, and null when it did not; for example, removing a node held at depth 2 must
        // return 2 from the map, and any mismatch throws.
        if (active &&
            ((primary as LazyValue<*>).getValue() as MutableMap<LayoutNode, Int>).remove(node) != (if (wasRemoved) node.depth else null)
        )
            throw IllegalStateException("invalid node depth")

        return wasRemoved
    }

    /**
     * Used with kind 6; a null request counts as removed. The request is cleared if either set
     * held it.
     */
    fun removeAndClear(request: TrackedRequest?): Boolean {
        if (request == null)
            return true
        val removed = (primary as MutableSet<TrackedRequest>).remove(request)
        // Both collections are always updated.
        val result = (secondary as HashSet<TrackedRequest>).remove(request) || removed
        if (result)
            request.clear()
        return result
    }

    /**
     * active records whether the receiver is registered, so repeated calls with the same value do
     * nothing; the platform's unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    fun setReceiverEnabled(enabled: Boolean) {
        val receiver = secondary as NoisyReceiver
        val context = primary as Context

        if (enabled && !this.active) {
            context.registerReceiver(receiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY"))
            this.active = true
        }
        else if (!enabled && this.active) {
            context.unregisterReceiver(receiver)
            this.active = false
        }
    }

    fun contains2(node: LayoutNode): Boolean {
        val contains = (secondary as SortedNodeSet<LayoutNode>).contains(node)
        // With checking on, membership in the sorted set must match membership in the depth map.
        if (active && contains != ((primary as LazyValue<*>).getValue() as Map<LayoutNode, Int>).containsKey(node)) {
            throw IllegalStateException("inconsistency in TreeSet")
        }

        return contains
    }

    /**
     * Used with kind 6: requests that are neither done nor cleared are cleared, then either parked
     * in secondary while paused (active) or restarted at once with begin.
     */
    fun flushPending() {
        for (request in Snapshots.copyOf(primary as Set<*>) as ArrayList<TrackedRequest>) {
            if (!request.isDone() && !request.isCleared()) {
                request.clear()

                if (active)
                    (secondary as HashSet<TrackedRequest>).add(request)
                else
                    request.begin()
            }
        }
    }

    // Writes the pending extension entries whose field number is below the limit.
    fun writeUntil(limit: Int, writer: CodedWriter) {
        // secondary holds the next pending entry and primary the iterator. An entry at or above
        // the limit stays pending for the next call, so with entries 5, 9 and 12, writeUntil(10)
        // writes 5 and 9 and leaves 12 in place.
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionInfo).number >= limit) {
                return
            }
            val fieldDescriptor = (secondary as Map.Entry<*, *>).key as ExtensionInfo
            var total = 0

            if (active && fieldDescriptor.fieldType.javaKind == JavaKind.MESSAGE && !fieldDescriptor.repeated) {
                // Message-set item: group start, type id, message, group end.
                val value = (secondary as Map.Entry<*, *>).value as LazyMessage
                // The group uses field 1 (start type 3, end type 4), the type id is a varint in
                // field 2, and the message goes in field 3.
                writer.writeTag(1, 3)
                writer.writeTag(2, 0)
                writer.writeUInt32NoTag(fieldDescriptor.number)
                writer.writeMessage(3, value)
                writer.writeTag(1, 4)
            } else {
                val value = (secondary as Map.Entry<*, *>).value
                val type = fieldDescriptor.fieldType
                val number = fieldDescriptor.number
                if (fieldDescriptor.repeated) {
                    val list = value as List<*>
                    // A packed field is written as one length-delimited tag (wire type 2), then
                    // the total byte size from a first pass, then the untagged elements; elements
                    // of sizes 1, 2 and 1 give a length of 4.
                    if (fieldDescriptor.packed) {
                        writer.writeTag(number, 2)
                        for (element in list) {
                            total += ExtensionSet.sizeOfElement(type, element)
                        }
                        writer.writeUInt32NoTag(total)
                        for (element in list) {
                            ExtensionSet.writeElementNoTag(writer, type, element)
                        }
                    } else {
                        // Unpacked repeated elements each carry their own tag.
                        for (element in list) {
                            ExtensionSet.writeElement(writer, type, number, element)
                        }
                    }
                } else {
                    ExtensionSet.writeElement(writer, type, number, value)
                }
            }

            val iterator = primary as Iterator<*>
            // Once the iterator runs out, secondary becomes null, so this and every later call
            // return at once.
            secondary = if (iterator.hasNext()) iterator.next() as Map.Entry<*, *> else null
        }
    }

    override fun toString(): String = when(kind) {
        // kind 1 reports active as the start-handle flag, kind 6 reports the request count and
        // paused state, and kind 12 shows the sorted set.
        1 -> {
            val info = secondary as SelectionInfo
            "SingleSelectionLayout(" +
                    "isStartHandle=${active}, " +
                    "crossed=${CrossStatusNames.describe(info.crossStatus())}, " +
                    "info=\n" +
                    "\t${info}" +
                    ")"
        }
        6 -> "${super.toString()}{numRequests=${(primary as Set<*>).size}, isPaused=$active}"
        12 -> (secondary as SortedNodeSet<*>).toString()
        else -> super.toString()
    }

    /**
     * marker is not read. kind 6 keeps requests in a set backed by a WeakHashMap, so it does not
     * hold them strongly, plus a hash set for requests parked while paused. kind 7 gets a map and
     * an action vector with 16 initial slots, kind 12 a lazy depth map and a set ordered by
     * DepthComparator(1); other kinds leave both fields null.
     */
    constructor(marker: Byte, i: Int) {
        kind = i

        when(i) {
            6 -> {
                primary = Collections.newSetFromMap(WeakHashMap<TrackedRequest?, Boolean>())
                secondary = HashSet<TrackedRequest?>()
            }
            7 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = ObjectVector<Action<*>>(arrayOfNulls<Action<*>>(16))
            }
            12 -> {
                active = false
                primary = CommonUtils.lazyOf(LazyMode.NONE, DepthMapInitializer.INSTANCE)

                val comparator = DepthComparator(1)
                secondary = SortedNodeSet<LayoutNode>(comparator)
            }

            else -> {}
        }
    }

    /**
     * Both suppliers get the same i and differ only in their second argument; createAdapter uses
     * primary for the callback thread and secondary for queueing, and active set to true allows
     * the first queueing branch.
     */
    constructor(i: Int) {
        kind = 8

        val first = HandlerThreadSupplier(i, 0)
        val second = HandlerThreadSupplier(i, 1)

        primary = first
        secondary = second
        active = true
    }

    /**
     * Stores the given values with no checks; the caller must match their types to what the chosen
     * kind's methods cast them to.
     */
    constructor(i: Int, o: Any?, o1: Any?, z: Boolean) {
        kind = i

        active = z
        primary = o
        secondary = o1
    }

    /**
     * On SDK 24 and above a NetworkMonitor is built and its callback, lookup and listener are set
     * after construction; older SDKs use LegacyConnectivityMonitor. secondary starts as an empty
     * HashSet.
     */
    constructor(context: Context) {
        kind = 0
        secondary = HashSet<Any?>()

        val lookup = MemoizedLookup(ServiceLookup(context, 0.toByte()))
        val listener = ConnectivityListener(this)
        val monitor: Any
        if (Build.VERSION.SDK_INT >= 24) {
            val networkMonitor = NetworkMonitor()
            monitor = networkMonitor
            networkMonitor.callback = NetworkCallbackBridge(1, monitor)
            networkMonitor.lookup = lookup
            networkMonitor.listener = listener
        } else {
            monitor = LegacyConnectivityMonitor(context, lookup, listener)
        }
        primary = monitor
    }

    constructor(context: Context, handler: Handler, listener: NoisyListener) {
        kind = 4

        // The application context is stored so that registering and unregistering use the same
        // context; active starts false, so the first setReceiverEnabled(true) registers.
        primary = context.applicationContext
        secondary = NoisyReceiver(this, handler, listener)
    }


    /**
     * token is not stored.
     */
    constructor(core: SessionCore, controller: ControllerRef, flag: Boolean, token: ResumptionToken) {
        kind = 2

        secondary = core
        primary = controller
        active = flag
    }


    constructor(owner: SessionOwner, controller: ControllerRef, flag: Boolean) {
        kind = 3
        secondary = owner
        primary = controller
        active = flag
    }

    /**
     * When the extensions hold lazy fields, the entries iterator is wrapped in a LazyIterator. The
     * first entry is loaded into secondary ahead of time; an empty extension set leaves it null,
     * so writeUntil writes nothing. active false selects the ordinary wire format.
     */
    constructor(message: ExtendableMessage) {
        kind = 9

        val extensions = message.extensions
        val hasLazy = extensions.hasLazy
        val fields = extensions.fields

        val iterator: Iterator<*>
        if (hasLazy) {
            val inner = (fields.entries as j0_2).iterator()
            val lazyIterator = LazyIterator()
            iterator = lazyIterator
            lazyIterator.inner = inner
        } else {
            iterator = (fields.entries as j0_2).iterator()
        }

        primary = iterator

        if (iterator.hasNext())
            secondary = iterator.next() as Map.Entry<*, *>

        active = false
    }

    /**
     * Used by isEnabledAt, which reads the batch from secondary.
     */
    constructor(target: PointerTarget, batch: PointerBatch) {
        kind = 10
        primary = target
        secondary = batch
    }

}
