/*
 * Holds unrelated static helpers in the companion of an abstract LifecycleHooks whose start and
 * stop hooks do nothing. The permission helpers all lead into checkPermissionOp, which checks the
 * runtime permission first and the matching app op second. The variable helpers share getVariable,
 * which picks the expression runtime for a resolver and falls back to the view's own; setVariable
 * and mutateVariable pass each failure as a VariableError to g_2.j. ProvideContent and
 * rememberViewInfo together supply a ViewInfo whose change callback makes the wrapped content
 * recompose. The other helpers stand alone: building an IndicatorSpec from JSON, computing nine
 * anchor points, resolving a theme attribute and appending a dex file to a class loader's path
 * list by reflection.
 */
package app.support3

import android.app.AppOpsManager
import android.content.Context
import android.graphics.PointF
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.graphics.Insets
import appops.AppOpsHelper
import com.facebook.appevents.g_2
import divmodel.AccessibilitySpec
import divmodel.ActionSpec
import divmodel.AppearanceTransitionSpec
import divmodel.BorderSpec
import divmodel.ChangeTransitionSpec
import divmodel.DisappearActionSpec
import divmodel.EdgeInsetsSpec
import divmodel.ExtensionCreators
import divmodel.FixedSizeSpec
import divmodel.FocusSpec
import divmodel.HorizontalAlignment
import divmodel.IndicatorAnimation
import divmodel.IndicatorSpec
import divmodel.ItemsPlacementSpec
import divmodel.LayoutCreators
import divmodel.LayoutProviderSpec
import divmodel.PlacementCreators
import divmodel.RoundedShapeSpec
import divmodel.ShapeSpec
import divmodel.SizeSpec
import divmodel.TooltipSpec
import divmodel.TransformSpec
import divmodel.TransitionCreators
import divmodel.TransitionTrigger
import divmodel.VariableCreators
import divmodel.VariableTriggerSpec
import divmodel.VerticalAlignment
import divmodel.Visibility
import divmodel.VisibilityActionSpec
import dorrarix.TouchAwareView
import errors.DexInstallException
import expr.ExpressionResolver
import hooks.LifecycleHooks
import images.PaymentLinkRequest
import images.SupportFragment2
import jsonparser.Converters
import jsonparser.JsonReader
import jsonparser.TypeHelpers
import app.ui.layout.Position
import locals.ViewInfoLocals
import models.ContentModel
import outlines.ParamChecks
import painters.ImagePainter
import parsingenv.ParsingEnvironment
import reflection.FieldReader
import runtime.ExpressionsRuntime
import variables.Variable
import variables.VariableError
import viewinfo.ViewInfo
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function1
import org.json.JSONObject

abstract class MiscUtils : LifecycleHooks {
        /**
         * Both lifecycle hooks are empty, so subclasses get no start or stop behaviour unless they
         * override them.
         */
        override fun onStart() {}

        override fun onStop() {}

        companion object {
            @JvmField
            var listeners: CopyOnWriteArrayList<Any?>? = null

            @JvmStatic
            fun createSizedFrame(image: SupportFragment2, filterQuality: Int): ImagePainter {
                // The cast throws ClassCastException for any SupportFragment2 that is not a
                // PaymentLinkRequest, because the size is read from that type's bitmap.
                val bitmapImage = image as PaymentLinkRequest
                // width in the high 32 bits, height in the low 32 bits
                val size = (bitmapImage.bitmap.width.toLong() shl 32) or (bitmapImage.bitmap.height.toLong() and 0xffffffffL)
                val painter = ImagePainter(image, size)
                // filterQuality is set after construction, so the painter's constructor never sees
                // it.
                painter.filterQuality = filterQuality
                return painter
            }

            @JvmStatic
            @Composable
            fun Content(model: ContentModel, content: @Composable (ContentModel) -> Unit) {
                // Delegates to ProvideContent, so both entry points behave the same.
                ProvideContent(model, content)
            }

            @JvmStatic
            @Composable
            fun ProvideContent(model: ContentModel, content: @Composable (ContentModel) -> Unit) {
                // With neverEqualPolicy, writing null over null still counts as a change, so every
                // write invalidates whatever reads this state.
                val invalidations = remember { mutableStateOf<Any?>(null, neverEqualPolicy()) }
                // Remembered so that the same lambda instance survives recompositions;
                // rememberViewInfo captures it once per view.
                val onChange = remember { { invalidations.value = null } }
                val viewInfo = rememberViewInfo(onChange)
                // Content placed inside this provider reads the remembered ViewInfo through
                // ViewInfoLocals.LocalViewInfo.
                CompositionLocalProvider(ViewInfoLocals.LocalViewInfo provides viewInfo) {
                    // reading the state lets onChange recompose this content
                    invalidations.value
                    content(model)
                }
            }

            @JvmStatic
            fun checkCallingPermission(context: Context, permission: String): Int {
                // The app's own package name is passed only when the binder caller is this
                // process. Otherwise null is passed, and checkPermissionOp looks up a package from
                // the calling uid.
                return checkPermissionOp(context, permission, if (Binder.getCallingPid() == Process.myPid()) context.packageName else null, Binder.getCallingPid(), Binder.getCallingUid())
            }

            @JvmStatic
            fun checkPermissionOp(context: Context, permission: String, packageName: String?, pid: Int, uid: Int): Int {
                // Starts at 1, so a missing AppOpsManager on API 29 and above leaves a non-zero
                // mode, which becomes -2 below.
                var mode: Int = 1
                // Context.checkPermission returns -1 for a denied permission, and that value is
                // returned unchanged from the else branch.
                if (context.checkPermission(permission, pid, uid) != -1) {
                    // A permission that has no app op passes on the permission check alone, so the
                    // result is 0.
                    val op = AppOpsManager.permissionToOp(permission)
                    if (op == null) {
                        return 0
                    } else {
                        // When no package was given, the first package registered for the uid is
                        // used. A uid with no packages gives -1.
                        var targetPackage = packageName
                        if (targetPackage == null) {
                            val packagesForUid = context.packageManager.getPackagesForUid(uid)
                            if (packagesForUid != null && packagesForUid.size > 0) {
                                targetPackage = packagesForUid[0]
                            } else {
                                return -1
                            }
                        }
                        val myUid = Process.myUid()
                        val ownPackage = context.packageName
                        // This branch is taken only when the checked uid is this app's own uid and
                        // the package is this app's own, which is the case for every
                        // checkSelfPermission call.
                        if (myUid == uid && Objects.equals(ownPackage, targetPackage)) {
                            // From API 29 checkOpNoThrow is used, which checks the op without
                            // noting it. The first check uses the binder calling uid; if that
                            // allows the op, a second check repeats it for the given uid under the
                            // package from AppOpsHelper.getOpPackageName.
                            if (Build.VERSION.SDK_INT >= 29) {
                                val systemService = context.getSystemService(AppOpsManager::class.java)
                                val callingUid = Binder.getCallingUid()
                                if (systemService == null) {
                                    mode = 1
                                } else {
                                    mode = systemService.checkOpNoThrow(op, callingUid, targetPackage)
                                }
                                if (mode == 0) {
                                    val opPackageName = AppOpsHelper.getOpPackageName(context)
                                    if (systemService != null) {
                                        mode = systemService.checkOpNoThrow(op, uid, opPackageName)
                                    }
                                }
                            } else {
                                // Below API 29 the op is noted as a proxy operation for
                                // targetPackage, as in the branch for other callers.
                                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, targetPackage)
                            }
                        } else {
                            mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, targetPackage)
                        }
                        // Only mode 0 counts as allowed. For example, a granted permission whose
                        // op returns mode 1 gives -2, which keeps an app-op denial apart from the
                        // -1 of a failed permission check.
                        val result = if (mode != 0) -2 else 0
                        return result
                    }
                } else {
                    return -1
                }
            }

            @JvmStatic
            fun checkSelfPermission(context: Context, permission: String): Int {
                // Uses this process's own pid, uid and package, so checkPermissionOp always takes
                // its same-app branch.
                val myPid = Process.myPid()
                val myUid = Process.myUid()
                return checkPermissionOp(context, permission, context.packageName, myPid, myUid)
            }

            @JvmStatic
            fun getVariable(dorraRix: TouchAwareView, name: String, resolver: ExpressionResolver): Variable? {
                // The runtime store keeps one runtime per resolver, so a resolver from a nested
                // scope finds the variables of that scope.
                val store = dorraRix.`getExpressionsRuntime$div_release`()?.runtimeStore
                var runtime: ExpressionsRuntime? = if (store != null) {
                    store.resolverRuntimes[resolver] as ExpressionsRuntime?
                } else {
                    null
                }
                // fall back to the view's own runtime
                if (runtime == null) {
                    runtime = dorraRix.`getExpressionsRuntime$div_release`()
                }
                // Returns null only when no runtime is found; otherwise the result is whatever
                // getMutableVariable returns for the name.
                if (runtime != null) {
                    return runtime.variableController.getMutableVariable(name)
                }
                return null
            }

            @JvmStatic
            fun parseContainer(env: ParsingEnvironment, json: JSONObject): IndicatorSpec {
                // The same logger is passed to every read below, so problems with any field are
                // reported through it.
                val logger = ParamChecks.loggerOf(env, "env", json, "json")
                val accessibility = JsonReader.readOptional(json, "accessibility", AccessibilitySpec.CREATOR, logger, env) as AccessibilitySpec?
                val colorConverter = Converters.COLOR
                val alwaysValid = JsonReader.ALWAYS_VALID
                // For expression fields with a default, the default is passed to the reader, and
                // the trailing elvis also supplies it when the reader returns null. As a result,
                // activeItemColor, activeItemSize, alpha, animation, inactiveItemColor,
                // minimumItemSize and visibility are never null.
                val activeItemColor = JsonReader.readOptionalExpression(json, "active_item_color", colorConverter, alwaysValid, logger, IndicatorSpec.ACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.COLOR)
                    ?: IndicatorSpec.ACTIVE_ITEM_COLOR_DEFAULT_VALUE
                val doubleConverter = Converters.NUMBER_TO_DOUBLE
                // The validator rejects values it does not accept, and the reader reports them
                // through the logger.
                val activeItemSize = JsonReader.readOptionalExpression(json, "active_item_size", doubleConverter, IndicatorSpec.ACTIVE_ITEM_SIZE_VALIDATOR, logger, IndicatorSpec.ACTIVE_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.DOUBLE)
                    ?: IndicatorSpec.ACTIVE_ITEM_SIZE_DEFAULT_VALUE
                val shapeCreator = RoundedShapeSpec.CREATOR
                // activeShape, inactiveMinimumShape and inactiveShape all use the same
                // RoundedShapeSpec creator, but they have no default and stay null when absent.
                val activeShape = JsonReader.readOptional(json, "active_shape", shapeCreator, logger, env) as RoundedShapeSpec?
                val alignmentHorizontal = JsonReader.readOptionalExpression(json, "alignment_horizontal", HorizontalAlignment.fromStringConverter(), alwaysValid, logger, null, IndicatorSpec.TYPE_HELPER_ALIGNMENT_HORIZONTAL)
                val alignmentVertical = JsonReader.readOptionalExpression(json, "alignment_vertical", VerticalAlignment.fromStringConverter(), alwaysValid, logger, null, IndicatorSpec.TYPE_HELPER_ALIGNMENT_VERTICAL)
                val alpha = JsonReader.readOptionalExpression(json, "alpha", doubleConverter, IndicatorSpec.ALPHA_VALIDATOR, logger, IndicatorSpec.ALPHA_DEFAULT_VALUE, TypeHelpers.DOUBLE)
                    ?: IndicatorSpec.ALPHA_DEFAULT_VALUE
                val animation = JsonReader.readOptionalExpression(json, "animation", IndicatorAnimation.fromStringConverter(), alwaysValid, logger, IndicatorSpec.ANIMATION_DEFAULT_VALUE, IndicatorSpec.TYPE_HELPER_ANIMATION)
                    ?: IndicatorSpec.ANIMATION_DEFAULT_VALUE
                // The list fields (background, disappear_actions, extensions, selected_actions,
                // tooltips, variable_triggers, variables and visibility_actions) have no fallback
                // here, so the reader's result is passed on as is.
                val background = JsonReader.readOptionalList(json, "background", TransitionCreators.BACKGROUND, logger, env)
                val border = JsonReader.readOptional(json, "border", BorderSpec.CREATOR, logger, env) as BorderSpec?
                val intConverter = Converters.NUMBER_TO_INT
                // column_span and row_span have validators but no default, so an absent span stays
                // null.
                val columnSpan = JsonReader.readOptionalExpression(json, "column_span", intConverter, IndicatorSpec.COLUMN_SPAN_VALIDATOR, logger, null, TypeHelpers.INT)
                val disappearActions = JsonReader.readOptionalList(json, "disappear_actions", DisappearActionSpec.CREATOR, logger, env)
                val extensions = JsonReader.readOptionalList(json, "extensions", ExtensionCreators.EXTENSION, logger, env)
                val focus = JsonReader.readOptional(json, "focus", ExtensionCreators.FOCUS, logger, env) as FocusSpec?
                val sizeCreator = LayoutCreators.SIZE
                // height and width fall back to the IndicatorSpec defaults, but shape and
                // spaceBetweenCenters use their own defaults in the same way.
                val height = JsonReader.readOptional(json, "height", sizeCreator, logger, env) as SizeSpec? ?: IndicatorSpec.HEIGHT_DEFAULT_VALUE
                val identity = JsonReader.IDENTITY_CONVERTER
                // id and pager_id are read as plain values through the identity converter, so they
                // cannot be expressions. reuse_id, by contrast, is a string expression checked by
                // STRING_VALIDATOR.
                val id = JsonReader.readOptionalValue(json, "id", identity, alwaysValid, logger) as String?
                val inactiveItemColor = JsonReader.readOptionalExpression(json, "inactive_item_color", colorConverter, alwaysValid, logger, IndicatorSpec.INACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.COLOR)
                    ?: IndicatorSpec.INACTIVE_ITEM_COLOR_DEFAULT_VALUE
                val inactiveMinimumShape = JsonReader.readOptional(json, "inactive_minimum_shape", shapeCreator, logger, env) as RoundedShapeSpec?
                val inactiveShape = JsonReader.readOptional(json, "inactive_shape", shapeCreator, logger, env) as RoundedShapeSpec?
                val itemsPlacement = JsonReader.readOptional(json, "items_placement", PlacementCreators.ITEMS_PLACEMENT, logger, env) as ItemsPlacementSpec?
                val layoutProvider = JsonReader.readOptional(json, "layout_provider", PlacementCreators.LAYOUT_PROVIDER, logger, env) as LayoutProviderSpec?
                val insetsCreator = EdgeInsetsSpec.CREATOR
                // margins and paddings share one EdgeInsetsSpec creator and stay null when absent.
                val margins = JsonReader.readOptional(json, "margins", insetsCreator, logger, env) as EdgeInsetsSpec?
                val minimumItemSize = JsonReader.readOptionalExpression(json, "minimum_item_size", doubleConverter, IndicatorSpec.MINIMUM_ITEM_SIZE_VALIDATOR, logger, IndicatorSpec.MINIMUM_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.DOUBLE)
                    ?: IndicatorSpec.MINIMUM_ITEM_SIZE_DEFAULT_VALUE
                val paddings = JsonReader.readOptional(json, "paddings", insetsCreator, logger, env) as EdgeInsetsSpec?
                val pagerId = JsonReader.readOptionalValue(json, "pager_id", identity, alwaysValid, logger) as String?
                val reuseId = JsonReader.readOptionalExpression(json, "reuse_id", identity, JsonReader.STRING_VALIDATOR, logger, null, TypeHelpers.STRING)
                val rowSpan = JsonReader.readOptionalExpression(json, "row_span", intConverter, IndicatorSpec.ROW_SPAN_VALIDATOR, logger, null, TypeHelpers.INT)
                val selectedActions = JsonReader.readOptionalList(json, "selected_actions", ActionSpec.CREATOR, logger, env)
                val shape = JsonReader.readOptional(json, "shape", LayoutCreators.SHAPE, logger, env) as ShapeSpec? ?: IndicatorSpec.SHAPE_DEFAULT_VALUE
                val spaceBetweenCenters = JsonReader.readOptional(json, "space_between_centers", FixedSizeSpec.CREATOR, logger, env) as FixedSizeSpec?
                    ?: IndicatorSpec.SPACE_BETWEEN_CENTERS_DEFAULT_VALUE
                val tooltips = JsonReader.readOptionalList(json, "tooltips", TooltipSpec.CREATOR, logger, env)
                val transform = JsonReader.readOptional(json, "transform", TransformSpec.CREATOR, logger, env) as TransformSpec?
                val transitionChange = JsonReader.readOptional(json, "transition_change", TransitionCreators.CHANGE_TRANSITION, logger, env) as ChangeTransitionSpec?
                val appearanceCreator = TransitionCreators.APPEARANCE_TRANSITION
                val transitionIn = JsonReader.readOptional(json, "transition_in", appearanceCreator, logger, env) as AppearanceTransitionSpec?
                val transitionOut = JsonReader.readOptional(json, "transition_out", appearanceCreator, logger, env) as AppearanceTransitionSpec?
                val transitionTriggers = JsonReader.readOptionalValueList(json, "transition_triggers", TransitionTrigger.fromStringConverter(), IndicatorSpec.TRANSITION_TRIGGERS_VALIDATOR, logger)
                val variableTriggers = JsonReader.readOptionalList(json, "variable_triggers", VariableTriggerSpec.CREATOR, logger, env)
                val variables = JsonReader.readOptionalList(json, "variables", VariableCreators.VARIABLE, logger, env)
                val visibility = JsonReader.readOptionalExpression(json, "visibility", Visibility.fromStringConverter(), alwaysValid, logger, IndicatorSpec.VISIBILITY_DEFAULT_VALUE, IndicatorSpec.TYPE_HELPER_VISIBILITY)
                    ?: IndicatorSpec.VISIBILITY_DEFAULT_VALUE
                val visibilityActionCreator = VisibilityActionSpec.CREATOR
                // visibility_action and visibility_actions are read with the same creator, so a
                // single action and a list can both be present.
                val visibilityAction = JsonReader.readOptional(json, "visibility_action", visibilityActionCreator, logger, env) as VisibilityActionSpec?
                val visibilityActions = JsonReader.readOptionalList(json, "visibility_actions", visibilityActionCreator, logger, env)
                val width = JsonReader.readOptional(json, "width", sizeCreator, logger, env) as SizeSpec? ?: IndicatorSpec.WIDTH_DEFAULT_VALUE
                // The arguments are positional, so their order must match the IndicatorSpec
                // constructor parameter for parameter. Any change to that constructor needs the
                // same change here.
                return IndicatorSpec(
                    accessibility, activeItemColor, activeItemSize, activeShape, alignmentHorizontal, alignmentVertical,
                    alpha, animation, background, border, columnSpan, disappearActions, extensions, focus, height, id,
                    inactiveItemColor, inactiveMinimumShape, inactiveShape, itemsPlacement, layoutProvider, margins,
                    minimumItemSize, paddings, pagerId, reuseId, rowSpan, selectedActions, shape, spaceBetweenCenters,
                    tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers,
                    variableTriggers, variables, visibility, visibilityAction, visibilityActions, width
                )
            }

            /**
             * Remembers a [ViewInfo] for the current view, handing it [onChange].
             */
            @JvmStatic
            @Composable
            fun rememberViewInfo(onChange: () -> Unit): ViewInfo {
                // remember is keyed on the view, so a different LocalView creates a new ViewInfo.
                // onChange is captured only when that happens.
                val view = LocalView.current
                val viewInfo = remember(view) {
                    ViewInfo(view, null, onChange)
                }
                DisposableEffect(viewInfo) {
                    onDispose { }
                }
                return viewInfo
            }

            @JvmStatic
            fun calculateAnchors(containerWidth: Int, containerHeight: Int, itemWidth: Int, itemHeight: Int, horizontalMargin: Int, verticalMargin: Int, safeInsets: Insets, bottomOffset: Int): Map<Position, PointF> {
                // Each anchor is the top-left corner of an item whose size is itemWidth by
                // itemHeight. That is why right and bottom subtract the item size as well as the
                // margins and insets.
                val left = (safeInsets.left + horizontalMargin).toFloat()
                val top = (safeInsets.top + verticalMargin).toFloat()
                // If the item does not fit across, right is clamped to left, so every x anchor
                // collapses to the left edge. Bottom is clamped to top in the same way.
                val right = ((containerWidth - itemWidth - horizontalMargin) - safeInsets.right).toFloat().coerceAtLeast(left)
                val bottom = (((containerHeight - itemHeight) - verticalMargin) - bottomOffset - safeInsets.bottom).toFloat().coerceAtLeast(top)
                // Example: a 1000 by 2000 container, a 200 by 100 item, margins 16 and 24, insets
                // left 10, top 40, right 10, bottom 30, and bottomOffset 50. This gives left 26,
                // top 64, right 774, bottom 1796, centerX 400 and centerY 930.
                val centerX = (left.plus(right)) / 2.0f
                val centerY = (top.plus(bottom)) / 2.0f
                // The map always holds nine entries, one for each combination of left, centre or
                // right with top, centre or bottom.
                return buildMap {
                    put(Position.TOP_LEFT, PointF(left, top))
                    put(Position.TOP_CENTER, PointF(centerX, top))
                    put(Position.TOP_RIGHT, PointF(right, top))
                    put(Position.LEFT_CENTER, PointF(left, centerY))
                    put(Position.CENTER, PointF(centerX, centerY))
                    put(Position.RIGHT_CENTER, PointF(right, centerY))
                    put(Position.BOTTOM_LEFT, PointF(left, bottom))
                    put(Position.BOTTOM_CENTER, PointF(centerX, bottom))
                    put(Position.BOTTOM_RIGHT, PointF(right, bottom))
                }
            }

            @JvmStatic
            fun setVariable(div2View: TouchAwareView, name: String, value: String, resolver: ExpressionResolver): VariableError? {
                // An undefined variable is passed as a VariableError with no cause to g_2.j and
                // also returned, so the caller sees the same error.
                val preview = getVariable(div2View, name, resolver)
                if (preview == null) {
                    val msg = "Variable '$name' not defined!"
                    val varError = VariableError(msg, null)
                    g_2.j(div2View, varError)
                    return varError
                }
                // runCatching catches any Throwable from the string conversion, including a
                // rejected value, and turns it into a returned VariableError instead of a thrown
                // one. A return of null means the value was set.
                val error = runCatching { preview.setFromString(value) }.exceptionOrNull()
                if (error == null) {
                    return null
                }
                val errorMsg = "Variable '$name' mutation failed!"
                val varError = VariableError(errorMsg, error)
                g_2.j(div2View, varError)
                return varError
            }

            @JvmStatic
            fun mutateVariable(div2View: TouchAwareView, name: String, resolver: ExpressionResolver, function: Function1<Variable, Variable>) {
                // Follows the same lookup and error path as setVariable but returns nothing, so
                // failures reach only g_2.j.
                val preview = getVariable(div2View, name, resolver)
                if (preview == null) {
                    val errorMsg = "Variable '$name' not defined!"
                    val varError = VariableError(errorMsg, null)
                    g_2.j(div2View, varError)
                    return
                }

                // The mapping function runs inside runCatching as well, so an exception it throws
                // is reported in the same way as a failure of setFrom.
                val error = runCatching { preview.setFrom(function.invoke(preview)) }.exceptionOrNull()
                if (error != null) {
                    val errorMsg = "Variable '$name' mutation failed!"
                    g_2.j(div2View, VariableError(errorMsg, error))
                }
            }

            @JvmStatic
            fun resolveAttrResourceId(attr: Int, context: Context): Int {
                // Reads the single attribute from the framework style
                // android.R.style.Animation_Activity, not from the context's theme.
                val obtainStyledAttributes = context.obtainStyledAttributes(
                    android.R.style.Animation_Activity, intArrayOf(attr)
                )
                // Index 0 matches the only attribute requested, and -1 comes back when that style
                // does not set the attribute.
                val resourceId = obtainStyledAttributes.getResourceId(0, -1)
                // The TypedArray is recycled before returning, so it must not be used after this
                // line.
                obtainStyledAttributes.recycle()
                return resourceId
            }

            @JvmStatic
            fun installSecondaryDexes(
                loader: ClassLoader,
                optimizedDirectory: File,
                dexFile: File,
                skipVerification: Boolean,
                elementsStrategy: splitinstall.PathElementsStrategy,
                fileFieldName: String,
                verifier: splitinstall.DexVerifier
            ): Boolean {

                val list = ArrayList<IOException>()
                // Reaches the class loader's pathList object and then its dexElements array by
                // reflection, so this works only with a loader that has these fields.
                val pathList = FieldReader(loader, ReflectionUtils.findField(loader, "pathList"), Any::class.java).get()
                val dexElements = ReflectionUtils.arrayField(Any::class.java, "dexElements", pathList)
                // Copies the current elements into a fixed-size list, which is then used to
                // collect the file that each element already loads.
                val elements = Arrays.asList(*(dexElements.get() as Array<Any>))
                val files = ArrayList<File>()
                for (element in elements) {
                    // The caller must pass the name of the File field that the element class uses.
                    // The value read is cast to File.
                    val elementFile = FieldReader(element, ReflectionUtils.findField(element, fileFieldName), File::class.java).get() as File
                    files.add(elementFile)
                }
                // already on the class path
                if (files.contains(dexFile)) {
                    // The check uses File.equals, which compares path names, so the same file
                    // reached through a different path is not recognised and is added again.
                    return true
                }
                val cs = arrayOf<Class<*>>(List::class.java, File::class.java, List::class.java)
                // makePathElements is looked up with the parameter types List, File and List. The
                // third argument is the list that receives the IOExceptions, which the code after
                // the call reads.
                val method = ReflectionUtils.findMethod(pathList.javaClass, "makePathElements", cs)
                val newElements: Array<Any>
                try {
                    newElements = Array<Any>::class.java.cast(
                        method.invoke(
                            pathList,
                            ArrayList<File>(Collections.singleton(dexFile)),
                            optimizedDirectory,
                            list
                        )
                    )
                } catch (e: Exception) {
                    // A failed reflective call is wrapped with the pathList class name, and
                    // nothing has been appended to dexElements at that point.
                    throw DexInstallException(
                        "Failed to invoke method makePathElements on an object of type " + pathList.javaClass.toString(),
                        e
                    )
                }
                // The new elements are appended even when IOExceptions were collected, so the dex
                // may already be installed when the exception below is thrown.
                dexElements.append(Arrays.asList(*newElements))
                if (!list.isEmpty()) {
                    val failure = DexInstallException("DexPathList.makeDexElement failed", 0)
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val suppressed = list[index]
                        Log.e("SplitCompat", "DexPathList.makeDexElement failed", suppressed)
                        try {
                            // addSuppressed is called by reflection, and any error from it is
                            // ignored so that every collected exception is still logged and the
                            // loop completes.
                            Throwable::class.java.getDeclaredMethod(
                                "addSuppressed",
                                Throwable::class.java
                            ).invoke(failure, suppressed)
                        } catch (ignored: Exception) {
                        }
                        index++
                    }
                    // The same IOExceptions are also added to the path list's
                    // dexElementsSuppressedExceptions before failure is thrown.
                    ReflectionUtils.arrayField(
                        IOException::class.java,
                        "dexElementsSuppressedExceptions",
                        pathList
                    ).append(list)
                    throw failure
                }
                // Reaching this line means the dex was appended and makePathElements reported no
                // IOExceptions.
                return true
            }

        }
    }
