/*
 * One attach-state listener class serves several unrelated hosts, and the variant passed at
 * construction picks which host type it casts to. Attach and detach for the same variant form a
 * pair: attach registers listeners or callbacks on the host, and detach removes them or resets the
 * host. If the host does not match the variant, the first cast throws. Variants 4, 5 and the
 * fallback branch remove this listener from the view on detach, so they fire once. Variant 8 and
 * the fallback act only on detach.
 */
package app.dorrarix

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.View

import androidx.compose.ui.platform.AbstractComposeView

import com.appodeal.ads.utils.k_2

import components.ComponentCallbacksHolder

import dorrarix.PreDrawListenerHolder

import hostview.AccessibilityObserver

import kotlinx.coroutines.Job

import listeners.ComponentCleaner
import listeners.PreDrawListener

import menu.MenuPopup
import menu.MenuView

import org.linphone.R

import viewtree.ParentWalker

class AttachStateDispatcher(@JvmField val host: Any, @JvmField val variant: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (variant) {
            0 -> {
                val watcher = host as ViewVisibilityWatcher
                // Variant 0 is undone on detach, where the same layoutListener is removed and the
                // watcher is reset.
                watcher.view.viewTreeObserver.addOnGlobalLayoutListener(watcher.layoutListener)
            }
            1 -> {}
            2 -> {
                val context = v.context
                val holder = host as ComponentCallbacksHolder
                // The registered flag keeps repeated attaches from registering the same callbacks
                // twice. Registration goes through the application context, so detach must
                // unregister through that same context.
                if (!holder.registered) {
                    context.applicationContext.registerComponentCallbacks(holder.callbacks)
                    holder.registered = true
                }
            }
            3 -> (host as ComponentCleaner).clean()
            4, 5 -> {}
            6 -> {
                val holder = host as PreDrawListenerHolder
                // A non-null listener means one is already installed, so a re-attach adds no
                // second pre-draw listener.
                if (holder.preDrawListener == null) {
                    val listener = PreDrawListener(holder, 2)
                    holder.textView.getViewTreeObserver().addOnPreDrawListener(listener)
                    holder.preDrawListener = listener
                }
            }
            7 -> {
                val observer = host as AccessibilityObserver
                val manager = observer.accessibilityManager
                // Enabled services are read fresh on each attach, before listening starts, so the
                // stored list matches the state at attach time.
                observer.enabledServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                manager.addAccessibilityStateChangeListener(observer.stateChangeListener)
                manager.addTouchExplorationStateChangeListener(observer.touchExplorationListener)
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (variant) {
            0 -> {
                val watcher = host as ViewVisibilityWatcher
                watcher.view.viewTreeObserver.removeOnGlobalLayoutListener(watcher.layoutListener)
                // The watcher is reset only after its layout listener is gone, so no layout pass
                // can run against the reset state.
                watcher.reset()
            }
            1 -> {
                (host as k_2).d()
            }
            2 -> {
                val context = v.context
                val holder = host as ComponentCallbacksHolder
                if (holder.registered) {
                    context.applicationContext.unregisterComponentCallbacks(holder.callbacks)
                    holder.registered = false
                }
            }
            3 -> (host as ComponentCleaner).clean()
            4 -> {
                val menuView = host as MenuView
                val treeObserver = menuView.treeObserver
                if (treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws on removal, so the saved
                    // observer is swapped for the view's current one before the layout listener is
                    // removed.
                    if (!treeObserver.isAlive()) menuView.treeObserver = v.viewTreeObserver
                    menuView.treeObserver?.removeGlobalOnLayoutListener(menuView.layoutListener)
                }
                // This listener unregisters itself, so a later re-attach does not trigger this
                // cleanup again.
                v.removeOnAttachStateChangeListener(this)
            }
            5 -> {
                val popup = host as MenuPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) popup.treeObserver = v.getViewTreeObserver()
                    popup.treeObserver?.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            6 -> {
                (host as PreDrawListenerHolder).removePreDrawListener()
            }
            7 -> {
                val observer = host as AccessibilityObserver
                // Any pending check runnable is dropped before the listeners go away, so it cannot
                // run after detach.
                observer.handler.removeCallbacks(observer.checkRunnable)
                val manager = observer.accessibilityManager
                manager.removeAccessibilityStateChangeListener(observer.stateChangeListener)
                manager.removeTouchExplorationStateChangeListener(observer.touchExplorationListener)
            }
            8 -> {
                val composeView = host as AbstractComposeView
                composeView.disposeIfNotPooled()
            }
            else -> {
                // Any other variant treats the host as a Job: it unhooks itself first and then
                // cancels the job with no cause.
                v.removeOnAttachStateChangeListener(this)
                (host as Job).cancel(null)
            }
        }
    }

    // Disposes the composition unless an ancestor view is marked as a pooling container.
    private fun AbstractComposeView.disposeIfNotPooled() {
        // This walks up the parent chain with ParentWalker.NEXT_PARENT. A parent counts only if it
        // is a View whose pooling tag is Boolean true; a missing or non-Boolean tag counts as
        // false.
        val inPooling = generateSequence(
            parent,
            ParentWalker.NEXT_PARENT
        ).any { parent ->
            parent is View && parent.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false
        }
        // Inside a pooling container the composition is kept, so the view can be reused without
        // being composed again.
        if (!inPooling) disposeComposition()
    }
}
