/*
 * Runs one of nine deferred tasks, chosen by kind, over an owner and three arguments typed as Any.
 * Each branch casts the arguments to the types it needs, so a mismatch throws ClassCastException
 * when invoke runs, not at construction. Branches 4, 6 and 7 assemble service objects by reading
 * lazy fields of module objects, which creates those values on first read. Branch 5 forwards to a
 * three-argument function. The others apply dialog parameters, start a fragment container
 * operation, bind a Div, handle double-click actions or resolve a type.
 */
package app.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup

import actions.DivActionBinder

import divmodel.DivDataState

import dorrarix.BindingContext
import dorrarix.Div2View

import errors.ErrorPolicy

import mapping.TypeMapper

import parsing.ParsingException

import paths.DivStatePath

import resolution.TypeResolution
import resolution.TypeResolver

import sdk.Cache
import sdk.ConfigModule
import sdk.ConnectivityMonitor
import sdk.CoreModule
import sdk.CoreModuleProvider
import sdk.Credentials
import sdk.DeviceInfo
import sdk.EventDispatcher
import sdk.EventQueue
import sdk.ExecutorModule
import sdk.NetworkClient
import sdk.Preferences
import sdk.Reporter
import sdk.ReportingModule
import sdk.Request
import sdk.RequestOptions
import sdk.RequestTask
import sdk.RetryPolicy
import sdk.Scheduler
import sdk.Serializer
import sdk.ServiceClient
import sdk.ServiceConfig
import sdk.ServiceModule
import sdk.SessionManager
import sdk.Storage
import sdk.TimeProvider
import sdk.Tracker
import sdk.Uploader

import types.TypeDescriptor

import unit.LayoutDirection

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class BranchedTask(
    val owner: Any,
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val h = owner as DialogWrapper
                // The first argument is the dismiss callback passed on with the new properties and
                // layout direction; the branch returns Unit.
                h.updateParameters(first as () -> Unit, second as DialogProperties, third as LayoutDirection)
                Unit
            }
            1 -> {
                val h = owner as androidx.fragment.app.p_2
                val cnt = first as ViewGroup
                val fr = second
                val ft = third as Ref.ObjectRef<Any?>
                val transition = h.f.i(cnt, fr)
                h.q = transition
                // A null result throws IllegalStateException naming the second argument and the
                // container. Otherwise a runnable built from the owner, second argument and
                // container is written into the ObjectRef, so the caller reads it through that
                // shared reference.
                if (transition == null) {
                    val message = "Unable to start transition $fr for container $cnt."
                    throw IllegalStateException(message.toString())
                }
                val runnable = androidx.fragment.app.o_2(h, fr, cnt)
                ft.element = runnable
                // The verbose line is written only when FragmentManager logging is enabled at
                // VERBOSE.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Started executing operations from ${h.d} to ${h.e}")
                }
                Unit
            }
            2 -> {
                val h = owner as Div2View
                val ca = first as View
                val ee = second as DivDataState
                val rr = third as DivStatePath
                // A ParsingException that ErrorPolicy suppresses is swallowed and indicators are
                // still attached. Any other is rethrown, which skips attachIndicators.
                try {
                    h.div2Component.getDivBinder().bind(h.bindingContext, ca, ee.div, rr)
                } catch (t: ParsingException) {
                    if (!ErrorPolicy.shouldSuppress(t)) throw t
                }
                h.div2Component.getDivBinder().attachIndicators()
                Unit
            }
            3 -> {
                val h = owner as DivActionBinder
                val acc = first as BindingContext
                val ca = second as View
                val lst = third as List<*>
                // The action list is handed over with the double_click tag, so handleActions
                // treats these as double-click actions.
                h.handleActions(acc, ca, lst, "double_click")
                Unit
            }
            4 -> {
                val h = owner as ExecutorModule
                val c = first as CoreModule
                // Every .value read here forces that lazy, so building the dispatcher creates its
                // executors, queue, preferences and session manager if they do not exist yet.
                EventDispatcher(
                    h.scheduledExecutor.value as ScheduledExecutorService,
                    c.eventQueue.value as EventQueue,
                    c.context(),
                    c.preferences.value as Preferences,
                    (second as ConfigModule).sessionManager.value as SessionManager,
                    h.executor.value as ExecutorService,
                    (third as TimeProvider).provide())
            }
            // The result is cast to RequestTask?, so a null return passes through while a value of
            // another type throws.
            5 -> (owner as (Request, Credentials, RequestOptions) -> Any?)
                .invoke(first as Request, second as Credentials, third as RequestOptions) as RequestTask?
            6 -> {
                val h = owner as ConfigModule
                val c = first as ExecutorModule
                val acc = second as ServiceModule
                val rr = third as CoreModule
                // The scheduler shares the executor module's scheduled executor with the
                // dispatcher built in branch 4.
                Scheduler(
                    h.appContext,
                    c.scheduledExecutor.value as ScheduledExecutorService,
                    acc.serviceClient.value as ServiceClient,
                    acc.serviceConfig.value as ServiceConfig,
                    rr.tracker.value as Tracker)
            }
            7 -> {
                val h = owner as ConfigModule
                val c = first as CoreModule
                val acc = second as ServiceModule
                val rr = third as ReportingModule
                // Most dependencies are forced now. The CoreModuleProvider with index 8 is wrapped
                // in a new lazy, so it is created only when the client first reads it.
                ServiceClient(
                    h.appContext,
                    h.configuration(),
                    h.sessionManager.value as SessionManager,
                    c.storage.value as Storage,
                    c.logger(),
                    c.networkClient.value as NetworkClient,
                    c.serializer.value as Serializer,
                    c.connectivityMonitor.value as ConnectivityMonitor,
                    c.deviceInfo.value as DeviceInfo,
                    lazy(CoreModuleProvider(c, 8)),
                    acc.cache.value as Cache,
                    acc.uploader.value as Uploader,
                    c.context(),
                    acc.retryPolicy.value as RetryPolicy,
                    c.tracker.value as Tracker,
                    rr.reporter.value as Reporter)
            }
            else -> {
                // The second descriptor is mapped first, and the resolver then gets the mapped
                // value together with the unmapped third descriptor; the resolution result is
                // returned.
                val b = first as TypeMapper
                val mapped = b.map(second as TypeDescriptor)
                val msg = third as TypeDescriptor
                TypeResolution.resolve(owner as TypeResolver, mapped, msg)
            }
        }
}
