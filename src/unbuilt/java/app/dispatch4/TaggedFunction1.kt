/*
 * Packs twenty-four single-argument behaviours into one function object: the integer tag chosen at
 * construction selects a branch of invoke, and the two captured values arrive as first and second.
 * Each branch casts first, second and the argument to the types it expects, so a tag paired with
 * the wrong values fails with a ClassCastException only when the function is called. The branches
 * cover syncing a selected tab, lazy lookup of enum entries and of nested or package classes
 * during type resolution, variable change observation, touch forwarding, qualifier and annotation
 * checks, frame and lifecycle teardown, ruler publishing, placement and modifier chaining. Any tag
 * outside 0 to 22 falls into the final modifier-combining branch. Most branches return Unit, while
 * the lookup branches return a descriptor, list, qualifier, Boolean, scheduler, disposer or null.
 */
package app.dispatch4

import android.content.Context
import android.graphics.Rect
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.x2_2
import androidx.compose.ui.layout.b_2
import androidx.lifecycle.y_2
import annotationmodel.AnnotationDescriptor
import annotationmodel.TargetKind
import annotations.AnnotationResolver
import binary.KotlinClassFile
import binaryreader.BinaryClasses
import builtins.BuiltIns
import builtins.KnownNames
import callbacks.OwnerCallback
import channels.BufferedChannel
import channels.ChannelResults
import com.google.firebase.messaging.r_2
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.internal.widget.tabs.RtlViewPager
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import deserialization.ClassDeserializer
import deserialization.DeserializationComponents
import deserialized.DeserializedClass
import deserialized.LazyAnnotations
import descriptors.EntryDescriptors
import descriptors.MemberDescriptor
import descriptors.PropertyMember
import drops.DropHandlers
import effects.FrameSource
import enhancement.EnhancementContext
import focus.ForwardFocusMatcher
import frames.Waiter
import graphics.LayerNode
import graphics.ModifierChain
import holders.PosterHolder
import ids.DescriptorIds
import javaresolve.ClassRequest
import javaresolve.Found
import javaresolve.JavaAnnotation
import javaresolve.JavaClassScope
import javaresolve.LazyJavaClass
import javaresolve.NotAClass
import javaresolve.NotFound
import javaresolve.PackageScope
import javaresolve.ScopeThunk
import kinds.HeaderKind
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambda
import loading.ClassLoading
import lookup.LookupResult
import lookups.ClassFinders
import model.ClassDescriptor
import model.SourceElement
import name.ClassId
import name.Name
import nodes.ModifierHost
import nodes.RulerScope
import nodes.WeakEntry
import observers.ValueObserver
import origins.ClassOrigin
import platform.ConfigurationListener
import platform.ContentBody
import platform.FrameDispatcher
import platform.FrameScheduler
import platform.FrameWaiter
import platform.OwnedComposition
import platform.OwnerInfo
import platform.ResourcesListener
import platform.ViewOwner
import platform.ViewSearch
import pointer.DispatchState
import pointer.InteropFilter
import posting.MainPoster
import posting.Update
import protos.EntryProto
import qualifiers.QualifierTable
import qualifiers.TypeQualifiers
import qualifiers.TypeWithQualifiers
import reflectjava.ReflectJavaClass
import reflectjava.ReflectJavaField
import resolution.ResolverContext
import resolve.JavaComponents
import results.ResultBox
import rounding.OffsetRounding
import rulers.InsetValues
import rulers.InsetsLayout
import rulers.InsetsRulers
import rulers.PlaceScope
import rulers.Placeable
import rulers.RectRulers
import rulers.RulerModifier
import runnables.CallbackRunnable
import storage.LazyValue
import storage.StorageManager
import synthetic.SyntheticParts
import tables.EntryTable
import typequalifiers.AnnotationArguments
import typequalifiers.ApplicabilityContext
import types.FailureHandler
import types.KotlinType
import units.IntOffsets
import unnamed.TaggedDisposer
import unnamed.TaggedThunk
import variables.Variable
import varstore.VariableRegistry
import zorder.ZIndexNode

/**
 * Single-argument function whose behaviour is selected by [tag]; [first] and [second]
 * hold the values that behaviour works on.
 */
class TaggedFunction1(
    val tag: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * Fixes the tag at 10, so the holder and function feed the branch that posts updates to the
     * holder's main handler.
     */
    constructor(
        holder: PosterHolder,
        function: Function1<*, *>
    ) : this(10, holder, function)

    /**
     * Fixes the tag at 6, so the registry and function feed the branch that forwards only
     * variables whose names are not yet registered.
     */
    constructor(
        registry: VariableRegistry,
        function: Function1<*, *>
    ) : this(6, registry, function)

    /**
     * Every cast below is unchecked, so a caller must pair each tag with exactly the value types
     * its branch reads. Branches that use return leave invoke directly; the others yield the value
     * of their last expression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            0 -> {
                // Any boxed Number is accepted. The state is updated before the pager is touched,
                // so it holds the new selection even when there is no adapter or pager holder.
                val longValue = (p1 as Number).toLong()
                (first as TabsState).selectedTab = longValue
                val adapter = (second as DivTabsLayout).divTabsAdapter
                if (adapter != null) {
                    val holder = adapter.pagerHolder
                    if (holder != null) {
                        // The selected tab is clamped to the Int range.
                        val index = longValue.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                        val pager: RtlViewPager = holder.viewPager as ScrollableViewPager
                        // The page changes only when it differs, so a value that already matches
                        // the pager does not start another smooth scroll.
                        if (pager.currentItem != index) {
                            pager.setCurrentItem(index, true)
                        }
                    }
                }
                Unit
            }

            1 -> {
                val name = p1 as Name
                val table = first as EntryTable
                // A name with no proto in the table yields null, which callers receive as no entry
                // of that name.
                val proto = (table.entriesByName as LinkedHashMap<Any?, *>)[name] as EntryProto?
                var result: Any? = null
                if (proto != null) {
                    val owner = second as DeserializedClass
                    // The annotations are wrapped in LazyAnnotations over a thunk holding the
                    // owner and the proto, so reading them is deferred to that thunk, not done
                    // while the descriptor is built.
                    result = EntryDescriptors.create(
                        (owner.context.components as DeserializationComponents).storageManager as StorageManager,
                        owner,
                        name,
                        table.memberNames as LazyValue,
                        LazyAnnotations(
                            (owner.context.components as DeserializationComponents).storageManager as StorageManager,
                            TaggedThunk(25, owner, proto)
                        ),
                        SourceElement.NONE
                    )
                }
                result
            }

            2 -> {
                val name = p1 as Name
                val member: MemberDescriptor = first as PropertyMember
                // A property member whose name matches is returned alone. Otherwise inherited
                // methods come first, then declared ones, because list concatenation keeps that
                // order.
                if (member.name == name) {
                    listOf(member)
                } else {
                    val scope = second as JavaClassScope
                    val methods = JavaClassScope.declaredMethods(scope, name)
                    JavaClassScope.inheritedMethods(scope, name) + methods
                }
            }

            3 -> {
                val name = p1 as Name
                val scope = first as JavaClassScope
                // Three sources are tried in order: nested class names, generated class names,
                // then enum entries. The first source that knows the name decides the result, and
                // a name unknown to all three gives null.
                val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
                val context = second as ResolverContext
                val owner = scope.ownerClass
                var result: Any? = null
                if (contains) {
                    val components = context.components as JavaComponents
                    // The non-null assertion requires the owner to have a class id; a class
                    // without one throws here.
                    val classId = DescriptorIds.classIdOf(owner)!!
                    val nestedId = classId.nested(name)
                    val finder = components.classFinder
                    val packageName = nestedId.packageName()
                    // Builds the binary class name. For example, package a.b with relative class
                    // Outer.Inner gives "a.b.Outer$Inner", and the root package gives just
                    // "Outer$Inner".
                    val relative = nestedId.relativeClass().asString().replace('.', '$')
                    val className = if (!packageName.isRoot()) packageName.asString() + "." + relative else relative
                    // When the class cannot be loaded, no Java class is wrapped and the result
                    // stays null.
                    val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, className)
                    val javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                    if (javaClass != null) {
                        result = LazyJavaClass(context, owner, javaClass, null)
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    // The synthetic parts append any generated classes into this list; the size
                    // then decides the outcome.
                    val generated = buildList<ClassDescriptor> {
                        ((context.components as JavaComponents).syntheticParts as SyntheticParts)
                            .generateNestedClass(context, owner, name, this)
                    }
                    // Zero generated classes give null and exactly one is returned. Two or more
                    // with the same name throw an IllegalStateException.
                    result = when (generated.size) {
                        0 -> null
                        1 -> generated.single()
                        else -> error("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = (scope.enumEntries.invoke() as Map<Any?, *>)[name] as ReflectJavaField?
                    if (field != null) {
                        val storageManager = (context.components as JavaComponents).storageManager
                        // The member names are passed as a lazy value through the storage manager,
                        // not computed while the entry is created.
                        val thunk = ScopeThunk(scope, 2)
                        val memberNames = LazyValue(storageManager, thunk, 0)
                        val components = context.components as JavaComponents
                        val annotations = AnnotationResolver.resolve(context, field)
                        val source = components.sourceFactory.sourceFor(field)
                        result = EntryDescriptors.create(
                            components.storageManager,
                            scope.ownerClass,
                            name,
                            memberNames,
                            annotations,
                            source
                        )
                    }
                }
                result
            }

            4 -> {
                val request = p1 as ClassRequest
                val scope = first as PackageScope
                val classId = ClassId(scope.packageFragment.fqName, request.name)
                val context = second as ResolverContext
                val components = context.components as JavaComponents
                // When the request carries a Java class, the Kotlin binary class is looked up by
                // that class's qualified name through the finder's class loader. Otherwise the
                // finder searches by class id and metadata version.
                var javaClass = request.javaClass
                val box: ResultBox?
                if (javaClass != null) {
                    PackageScope.metadataVersion(scope)
                    val finder = components.kotlinClassFinder
                    val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, javaClass.fqName().asString())
                    box = if (loaded != null) {
                        val file = BinaryClasses.create(loaded)
                        if (file != null) ResultBox(file, 19) else null
                    } else {
                        null
                    }
                } else {
                    val version = PackageScope.metadataVersion(scope)
                    box = components.kotlinClassFinder.findKotlinClass(classId, version)
                }
                val file = box?.value as KotlinClassFile?
                val foundId = file?.classId()
                var result: Any? = null
                // Lookup goes on only when no class id was read or the class is top-level and not
                // local. For example, a.b.Outer continues, but a.b.Outer.Inner gives null.
                if (foundId == null || foundId.relative.parent().isRoot() && !foundId.local) {
                    var lookup: LookupResult = NotFound
                    if (file != null) {
                        // Only a CLASS header is deserialized. Any other header kind becomes
                        // NotAClass, which yields null with no Java fallback.
                        if (file.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val deserializer = (scope.context.components as JavaComponents).deserializer
                            val data = deserializer.readClassData(file)
                            // Missing class data or a failed deserialization leaves the lookup as
                            // NotFound, so the Java fallback below still runs.
                            val descriptor: ClassDescriptor? = if (data == null) {
                                null
                            } else {
                                val deserialization = deserializer.components()
                                val id = file.classId()
                                (deserialization.classDeserializer as ClassDeserializer).deserialize(id, data)
                            }
                            if (descriptor != null) {
                                lookup = Found(descriptor)
                            }
                        } else {
                            lookup = NotAClass
                        }
                    }
                    // Found returns its descriptor and NotAClass returns null. NotFound tries to
                    // resolve a Java class instead.
                    when (lookup) {
                        is Found -> result = lookup.descriptor
                        is NotAClass -> {}
                        is NotFound -> {
                            // With no Java class in the request, the class is loaded by its binary
                            // name, built the same way as in the nested-class branch.
                            if (javaClass == null) {
                                val finder = components.classFinder
                                val packageName = classId.packageName()
                                val relative = classId.relativeClass().asString().replace('.', '$')
                                val className = if (!packageName.isRoot()) packageName.asString() + "." + relative else relative
                                val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, className)
                                javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                            }
                            // An enum constant is never null, so this branch is never taken.
                            if (ClassOrigin.BINARY == null) {
                                val message = StringBuilder("Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: ")
                                    .append(javaClass).append("\nClassId: ").append(classId)
                                    .append("\nfindKotlinClass(JavaClass) = ")
                                PackageScope.metadataVersion(scope)
                                val finder = components.kotlinClassFinder
                                val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, javaClass!!.fqName().asString())
                                val byJavaClass = if (loaded != null) BinaryClasses.create(loaded)?.let { ResultBox(it, 19) } else null
                                message.append(byJavaClass?.value as KotlinClassFile?)
                                    .append("\nfindKotlinClass(ClassId) = ")
                                val version = PackageScope.metadataVersion(scope)
                                throw IllegalStateException(
                                    message.append(ClassFinders.findKotlinClass(components.kotlinClassFinder, classId, version))
                                        .append('\n').toString()
                                )
                            }
                            // A Java class is accepted only when its parent package equals this
                            // fragment's name. For a fragment a.b, class a.b.C is accepted, but
                            // a.b.c.D or a root name gives null.
                            javaClass?.let { found ->
                                val fqName = found.fqName()
                                if (fqName != null && !fqName.isRoot()) {
                                    val parentName = fqName.parent()
                                    val fragment = scope.packageFragment
                                    if (parentName == fragment.fqName) {
                                        result = LazyJavaClass(context, fragment, found, null)
                                    }
                                }
                            }
                        }
                    }
                }
                result
            }

            5 -> {
                val changed = p1 as Variable
                val newValue = changed.value()
                // The ref holds the last value delivered and is shared by every call of this
                // function. With an initial element of null, values 3, 3, 4 notify twice: for 3,
                // then for 4, compared with equals.
                val last = first as Ref.ObjectRef<Any?>
                if (last.element != newValue) {
                    // The stored value is updated before the observer runs, so a change triggered
                    // from inside onChanged is compared against the new value.
                    last.element = newValue
                    (second as ValueObserver).onChanged(newValue)
                }
                Unit
            }

            6 -> {
                val variable = p1 as Variable
                // The variable is forwarded only when no entry exists under its name. A name
                // mapped to null counts as absent too.
                if (((first as VariableRegistry).variables as LinkedHashMap<Any?, *>)[variable.name()] == null) {
                    (second as (Any?) -> Any?).invoke(variable)
                }
                Unit
            }

            7 -> {
                val event = p1 as MotionEvent
                val filter = second as InteropFilter
                // Only a down event decides the stored state, from whether the filter consumed it.
                // Later events in the gesture still reach the filter, but its result is ignored
                // and the state set on down stays.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val state = if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
                    (first as r_2).d = state
                } else {
                    filter.onTouchEvent(event)
                }
                Unit
            }

            8 -> {
                val index = (p1 as Number).toInt()
                // An explicit entry in the table takes priority. Then the default array is used if
                // the index is in range, and otherwise NONE is returned.
                val table = first as QualifierTable?
                if (table != null) {
                    val qualifiers = table.byIndex.get(index) as TypeQualifiers?
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                // With three defaults, index 2 returns defaults[2], while 3 or -1 fall through to
                // NONE.
                if (index >= 0) {
                    val defaults = second as Array<TypeQualifiers>
                    if (index <= defaults.size - 1) {
                        return defaults[index]
                    }
                }
                TypeQualifiers.NONE
            }

            9 -> {
                val qualifiers = second as TypeWithQualifiers
                val enhancement = first as EnhancementContext
                val annotation = p1 as AnnotationDescriptor
                // A forced Java annotation, or any Java annotation read in the
                // type-parameter-bounds context, counts as applicable at once.
                if (annotation is JavaAnnotation) {
                    if (annotation.forced) {
                        return true
                    }
                    if (enhancement.applicability as ApplicabilityContext == ApplicabilityContext.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Otherwise the annotation applies only when the type's classifier is primitive
                // and the annotation's TARGET argument lists TYPE. A missing type, a non-primitive
                // type or a missing TARGET gives false.
                val type = qualifiers.type
                if (type != null) {
                    val classifier = (type as KotlinType).typeConstructor().classifier()
                    if (classifier != null && BuiltIns.primitiveTypeOf(classifier) != null) {
                        val argument = AnnotationArguments.argument(annotation, KnownNames.TARGET)
                        if (argument != null) {
                            val targets = AnnotationArguments.enumNames(argument, false)
                            return targets.any { it == TargetKind.TYPE.name }
                        }
                    }
                }
                false
            }

            10 -> {
                val update = p1 as Update
                val handler = ((first as PosterHolder).poster as MainPoster).handler
                // The function does not run here: it is posted with the update to the main handler
                // and runs later on that handler's thread.
                handler.post(CallbackRunnable(second as (Any?) -> Any?, update))
                Unit
            }

            11 -> {
                val cause = p1 as Throwable
                (first as FailureHandler).invoke(cause)
                val owner = second as r_2
                (owner.f as BufferedChannel).close(cause, false)
                // Every element still buffered goes to the drop handler.
                while (true) {
                    // Draining stops at the first receive that yields no value, so the loop ends
                    // once the buffer is empty.
                    val element = ChannelResults.valueOrNull((owner.f as BufferedChannel).tryReceive()) ?: break
                    DropHandlers.ON_DROP.invoke(element, cause)
                }
                Unit
            }

            12 -> {
                val scope = p1 as RulerScope
                val layout = first as InsetsLayout
                // All ruler work, including marking the scope placed, is skipped unless this
                // version check passes.
                if ((layout.state.version as x2_2).j() > 0) {
                    scope.placed = true
                    val coordinator = scope.coordinator
                    val coordinates = coordinator.coordinates()
                    // The packed value marks a position that is not known yet.
                    if (IntOffsets.same(scope.position, 9223372034707292159L)) {
                        // The position comes from the root coordinates of the local origin,
                        // rounded to whole pixels, and the size from the coordinates' packed size.
                        scope.position = OffsetRounding.round(coordinates.toRoot(0L))
                        scope.size = coordinates.packedSize()
                    }
                    coordinator.node().delegate.refresh()
                    val packedSize = coordinates.packedSize()
                    val modifier = second as RulerModifier
                    // The packed size keeps the width in the high 32 bits and the height in the
                    // low 32. For example, 0x0000043800000780 gives width 1080 and height 1920.
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xffffffffL).toInt()
                    // For every insets key, the current and maximum rulers always get values. The
                    // source and target rulers get values only while that key's visibility flag is
                    // true. The non-null assertion requires the modifier to hold values for every
                    // key.
                    for (key in b_2.b) {
                        val values = modifier.values.find(key)!! as InsetValues
                        val rulers = key as InsetsRulers
                        b_2.a(scope, rulers.current, values.insets, width, height)
                        if ((values.visible as a3_2<*>).value as Boolean) {
                            b_2.a(scope, values.sourceRuler, values.source, width, height)
                            b_2.a(scope, values.targetRuler, values.target, width, height)
                        }
                        b_2.a(scope, rulers.maximum, values.maxInsets, width, height)
                    }
                    // Rect states and rect rulers are paired by index, so state i gives the four
                    // edges of rulers i in left, top, right, bottom order.
                    if (layout.state.rectStates.isNotEmpty()) {
                        val states = layout.state.rectStates
                        val items = states.items
                        val count = states.count
                        for (index in 0 until count) {
                            val state = items[index] as h1_2<*>
                            val rulers = layout.state.rulers.get(index) as RectRulers
                            val bounds = state.value as Rect
                            scope.provide(rulers.left(), bounds.left)
                            scope.provide(rulers.top(), bounds.top)
                            scope.provide(rulers.right(), bounds.right)
                            scope.provide(rulers.bottom(), bounds.bottom)
                        }
                    }
                }
                Unit
            }

            13 -> {
                val placeScope = p1 as PlaceScope
                val zIndex = (second as LayerNode).zIndex
                // The placeable goes at the origin with the layer node's z index, read at
                // placement time.
                placeScope.place(first as Placeable, 0, 0, zIndex)
                Unit
            }

            14 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val listener = second as ConfigurationListener
                applicationContext.registerComponentCallbacks(listener)
                // The returned disposer is built from the same context and listener that were
                // registered, so the caller keeps what is needed to undo the registration.
                TaggedDisposer(9, context, listener)
            }

            15 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val listener = second as ResourcesListener
                applicationContext.registerComponentCallbacks(listener)
                // Mirrors the configuration branch for a resources listener, returning its own
                // disposer built from the same context and listener.
                TaggedDisposer(10, context, listener)
            }

            16 -> {
                val owner = second as ViewOwner
                val callback = OwnerCallback(owner, 1)
                // A new scheduler is created on each call, driven by the frame source and a
                // callback bound to the owner.
                FrameScheduler(first as FrameSource, callback)
            }

            17 -> {
                val scheduler = first as FrameScheduler
                // Cancellation and waking happen under the scheduler's lock, so no waiter can be
                // added or resumed at the same time.
                synchronized(scheduler.lock) {
                    scheduler.cancelled = true
                    val waiters = scheduler.waiters
                    val items = waiters.items
                    val size = waiters.size
                    for (index in 0 until size) {
                        // A waiter already collected through its weak entry is skipped.
                        val waiter = (items[index] as WeakEntry<*>).get() as Waiter?
                        if (waiter != null) {
                            val pending = waiter.pending
                            if (pending != null) {
                                waiter.resume(pending)
                                // Clearing pending after resuming keeps a waiter from being
                                // resumed twice with the same value.
                                waiter.pending = null
                            }
                        }
                    }
                    scheduler.waiters.clear()
                }
                // The owner state is reset only after the lock is released. Its current value is
                // cleared and its signal released.
                val state = (second as ViewOwner).state
                state.current.set(null)
                state.signal.release()
                Unit
            }

            18 -> {
                val dispatcher = first as FrameDispatcher
                val callback = second as FrameWaiter
                synchronized(dispatcher.lock) {
                    // Removal happens under the dispatcher's lock, the same lock that guards its
                    // callback list.
                    dispatcher.callbacks.remove(callback)
                }
                Unit
            }

            19 -> {
                ((first as n1_2).c as Choreographer).removeFrameCallback(second as FrameWaiter)
                Unit
            }

            20 -> {
                var view = p1 as View
                // The matcher is built from the view's next-focus-forward id, so the search looks
                // for the view that id names.
                val matcher = ForwardFocusMatcher(view.nextFocusForwardId, 3)
                var skipped: View? = null
                var found: View? = null
                // Searches upwards through the parents until a match is found or the root is reached.
                while (true) {
                    // Each pass searches from the current view, passing the child just climbed out
                    // of as skipped. When nothing matches and the top group has not been reached,
                    // the search moves up one parent.
                    val next = ViewSearch.find(view, matcher, skipped)
                    if (next == null && view !== first as ViewGroup) {
                        val parent = view.parent
                        if (parent is View) {
                            skipped = view
                            view = parent
                            continue
                        }
                    } else {
                        found = next
                    }
                    // The result is true only when the view found is the same instance as second.
                    // Reaching a parent that is not a View leaves found null, so the result is
                    // false.
                    return found === second as View
                }
            }

            21 -> {
                val info = p1 as OwnerInfo
                val composition = first as OwnedComposition
                // A disposed composition ignores every call.
                if (!composition.disposed) {
                    val lifecycle = info.owner.lifecycle
                    val content = second as ComposableLambda
                    // The content is stored first, so it is kept even when neither branch below
                    // runs.
                    composition.content = content
                    // The first call records the lifecycle and registers the composition with it.
                    // Later calls set the content at once only when the lifecycle state check
                    // against CREATED passes.
                    if (composition.lifecycle == null) {
                        composition.lifecycle = lifecycle
                        lifecycle.a(composition)
                    } else if (lifecycle.b().a(y_2.CREATED)) {
                        val body = ContentBody(composition, content, 1)
                        composition.original.setContent(ComposableLambda(1330788943, body, true))
                    }
                }
                Unit
            }

            22 -> {
                val placeScope = p1 as PlaceScope
                // Unlike the layer branch, the z index is read from a state each time the
                // placement runs.
                val zIndex = ((second as ZIndexNode).zIndexState as v2_2).j()
                placeScope.place(first as Placeable, 0, 0, zIndex)
                Unit
            }

            else -> {
                // The argument's chain comes first and the captured chain second, and the host
                // receives the combined chain.
                val combined = (p1 as ModifierChain).then(second as ModifierChain)
                (first as ModifierHost).applyModifier(combined)
                Unit
            }
        }
    }
}
