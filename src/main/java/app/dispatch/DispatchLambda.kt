/*
 * Bundles many small zero-argument actions into one Lambda subclass, where the integer variant
 * picks which action invoke runs against the single captured target. Each branch first casts
 * target to the one type it expects and then either builds a value from it, mutates it, or starts
 * work on it. The branches cover Android window and input setup, view-model refreshes, text layout
 * and node invalidation, and member, name and type computation for deserialized class descriptors.
 * No state is shared between branches, and the instance keeps only the variant and target fixed at
 * construction.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.datastore.impl.ChannelHolder
import app.feedback.FeedbackHistoryLoader
import app.home2.VideoLoadLauncher
import app.reader.ScrollerPosition
import app.reader.TextLayoutHolder
import app.ui.compose.ComposeUiUtils
import classdata.ClassDataIndex
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.CategoryData
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import cn.belvolix.viewmodel.home.ReadViewModel
import cn.belvolix.viewmodel.home.VideoViewModel
import collections.ListUtils
import conversion.Conversions
import deserialization.ClassResolver
import deserialized.DeserializedClass
import deserialized.DeserializedMemberScope
import deserialized.DeserializedTypeParameter
import errors.ErrorKind
import errors.ErrorTypes
import functions.SimpleFunctionImpl
import gestures.ScrollAxis
import graphics.ColorConversions
import graphics.ColorValue
import handles.HandleState
import holders.SaveableHolder
import input.TextInputService
import keyboard.KeyboardController
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import layouts.LayoutHelper
import layouts.TextLayoutWrapper
import members.CallableMember
import members.FunctionMember
import members.PropertyMember
import members.TypeParameterMember
import names.QualifiedId
import nodes.NodeInvalidation
import overriding.OverrideResolver
import paragraph.ParagraphLayout
import platform.ParagraphIntrinsics
import reflection.DescriptorMapper
import reflection.MutablePropertyAccessor
import reflection.PropertyAccessor
import reflection.ReflectedCallable
import reflection.ReflectedMutableProperty
import reflection.ReflectedProperty
import saveable.SaveableRegistry
import scopes.DelegatingScope
import scopes.GivenMembersScope
import scopes.OverrideCollector
import segment.WordIterator
import selection.EditableTextNode
import selection.StaticTextNode
import state.EqualityPolicies
import state.StateFactory
import storage.DeferredList
import types.SupertypeComputation
import types.SupertypeList
import types.TypeHolder
import types.TypeParameterHolder
import types.TypeUtils
import video.RefreshLoad

/**
 * Both fields are fixed at construction, so one instance always runs the same branch on the same
 * object, and it may be invoked repeatedly.
 */
class DispatchLambda(
    val variant: Int,
    val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each branch casts target to its own expected type, so pairing a variant with the wrong kind
     * of target throws ClassCastException. Any variant not matched explicitly, negative numbers
     * included, falls to the else branch.
     */
    override fun invoke(): Any? =
        when (variant) {
            0 -> {
                (target as ClearableSlot).value = null
                Unit
            }

            1 -> {
                // Assumes the view's context is itself an Activity; a wrapped context would fail
                // this cast.
                val window = ((target as View).context as Activity).window
                window.statusBarColor = ColorConversions.toArgb(ColorConversions.fromInt(0))
                // Boox devices get ColorValue.neutral for the navigation bar; all other devices
                // get the fixed ARGB constant.
                window.navigationBarColor =
                    ColorConversions.toArgb(
                        if (DeviceUtils.isBooxDevice()) ColorValue.neutral else ColorConversions.fromLong(0xFFF7F7F7L),
                    )
                Unit
            }

            2 -> {
                // Inherited callables of the supertypes, grouped by name and by kind, produce the fake overrides.
                val scope = target as GivenMembersScope
                val declared = scope.declaredFunctions()
                // Collects the fake overrides that OverrideCollector adds during generateOverrides
                // below.
                val fakeOverrides = ArrayList<FunctionMember>(3)
                val supertypes = scope.containingClass.typeConstructor.supertypes
                val inherited = ArrayList<Any?>()
                for (supertype in supertypes) {
                    inherited.addAll(com.bumptech.glide.c_2.C(supertype.memberScope(), null, 3))
                }
                val callables = inherited.filterIsInstance<CallableMember>()
                for ((name, group) in callables.groupBy { it.name }) {
                    // Functions and non-functions sharing a name are resolved as separate groups.
                    // Only the function group receives the declared functions with that name as
                    // candidates, while the other group gets an empty list.
                    for ((isFunction, members) in group.groupBy { it is FunctionMember }) {
                        val resolver = OverrideResolver.DEFAULT
                        val overridden = if (isFunction) declared.filter { it.name == name } else emptyList()
                        resolver.generateOverrides(
                            name,
                            members,
                            overridden,
                            scope.containingClass,
                            OverrideCollector(fakeOverrides, scope),
                        )
                    }
                }
                // Declared functions come first in the result, followed by the generated overrides
                // after ListUtils.compact.
                declared + ListUtils.compact(fakeOverrides)
            }

            3 -> (target as DelegatingScope).let { scope -> scope.transform(com.bumptech.glide.c_2.C(scope.inner, null, 3)) }

            4 -> TypeHolder.of((target as TypeHolder).source())

            5 -> SaveableHolder(target as SaveableRegistry, emptyMap())

            6 ->
                ((target as ClassDataIndex).source.protoById as LinkedHashMap<*, *>).keys
                    .filter { id ->
                        (id as QualifiedId).relativeName.parent().isRoot() && id !in ClassResolver.EXCLUDED_IDS
                    }
                    .map { (it as QualifiedId).shortName() }

            7 -> {
                val paragraph = target as ParagraphLayout
                // The iterator uses the locale of the paragraph's text paint and the text of its
                // laid-out layout.
                WordIterator(
                    (paragraph.intrinsics as ParagraphIntrinsics).textPaint.textLocale,
                    (paragraph.layoutWrapper as TextLayoutWrapper).layout.text,
                )
            }

            8 -> {
                // Names of the inherited functions and properties plus those declared in the class proto.
                val holder = target as ChannelHolder
                val names = HashSet<Any?>()
                val descriptor = holder.content as DeserializedClass
                for (supertype in descriptor.typeConstructor.supertypes) {
                    for (member in com.bumptech.glide.c_2.C(supertype.memberScope(), null, 3)) {
                        // Only SimpleFunctionImpl and PropertyMember members contribute names; any
                        // other member kind is skipped.
                        if (member is SimpleFunctionImpl || member is PropertyMember) names.add(member.name)
                    }
                }
                val classProto = descriptor.classProto
                for (function in classProto.functionList) {
                    // Names declared in the proto are stored as indices and resolved through the
                    // descriptor's nameResolver.
                    names.add(ComposeUiUtils.nameAt(descriptor.context.nameResolver, function.nameIndex))
                }
                for (property in classProto.propertyList) {
                    names.add(ComposeUiUtils.nameAt(descriptor.context.nameResolver, property.nameIndex))
                }
                names + names
            }

            9 -> {
                val scope = target as DeserializedMemberScope
                // When nonDeclaredNames returns null the whole branch returns null; otherwise the
                // declared names, the name-map keys and those extra names are joined together.
                scope.nonDeclaredNames()?.let { extra -> scope.declaredNames() + scope.index.nameMap.keys + extra }
            }

            10 -> {
                val parameter = target as DeserializedTypeParameter
                val context = parameter.context
                // Type parameter annotations are loaded from the proto and copied into a List.
                context.components.annotationLoader
                    .loadTypeParameterAnnotations(parameter.proto, context.nameResolver)
                    .toList()
            }

            11 -> LayoutHelper((target as TextLayoutWrapper).layout)

            12 -> (target as TextLayoutHolder).resolve()

            // A new position always starts at offset 0f along the given axis.
            13 -> ScrollerPosition(target as ScrollAxis, 0f)

            14 -> SupertypeList((target as SupertypeComputation).supertypes())

            15 -> TypeUtils.defaultTypeOf((target as TypeParameterHolder).typeParameter as TypeParameterMember)

            // The target's toString text is passed as the detail of the error type.
            16 -> ErrorTypes.createErrorType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as ChannelHolder).toString())

            17 -> {
                // Variants 17 and 18 do the same steps for different node types: drop the cached
                // layout, invalidate semantics, measurement and draw, then return true.
                val node = target as StaticTextNode
                node.cachedLayout.value = null
                NodeInvalidation.invalidateSemantics(node)
                NodeInvalidation.invalidateMeasurement(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }

            18 -> {
                val node = target as EditableTextNode
                node.cachedLayout.value = null
                NodeInvalidation.invalidateSemantics(node)
                NodeInvalidation.invalidateMeasurement(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }

            // Returns null when no computation is set; otherwise its result is cast to a nullable
            // List.
            19 -> (target as DeferredList).computation?.invoke() as List<*>?

            20 -> Conversions.convert((target as HandleState).current())

            21 -> {
                val viewModel = target as FeedbackHistoryViewModel
                // The loader runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = FeedbackHistoryLoader(viewModel, true, null))
                Unit
            }

            // "input_method" is the standard system service name for InputMethodManager, so the
            // cast matches what Android returns.
            22 -> ((target as KeyboardController).view as View).context.getSystemService("input_method") as InputMethodManager

            // The false argument creates the connection in non-full-editor mode for the service's
            // view.
            23 -> BaseInputConnection((target as TextInputService).view, false)

            24 -> {
                (target as ReadViewModel).refresh()
                Unit
            }

            25 -> StateFactory.create((target as CategoryData?)?.isSelect ?: false, EqualityPolicies.structural)

            26 -> {
                val viewModel = target as VideoViewModel
                // Starts the video load with RefreshLoad on viewModelScope and returns Unit
                // without waiting for it.
                viewModel.viewModelScope.launch(block = VideoLoadLauncher(RefreshLoad, viewModel, null))
                Unit
            }

            27 -> DescriptorMapper.map((target as ReflectedCallable).descriptor())

            // Variant 28 wraps a read-only reflected property, while the else branch wraps a
            // mutable one.
            28 -> PropertyAccessor(target as ReflectedProperty)

            else -> MutablePropertyAccessor(target as ReflectedMutableProperty)
        }
}
