/*
 * Carries one of three deferred jobs, chosen by which constructor built it and recorded in role.
 * Each constructor stores its arguments in the shared untyped fields value, flag, param1, param2
 * and param3, and run casts them back to that constructor's types. Role 0 wires a video ad's two
 * buttons and binds the renderer to the activity state. Role 1 reports a push event through the
 * tracker's connectivity reporter. Role 2 forwards its arguments to Y1.a.
 */
package app.dispatch9

import android.content.Context
import android.view.View
import ads.render.VideoAdRenderer
import app.ui.sheet.PositionedActivityState
import app.words.EventTracker
import com.inmobi.media.A4
import com.inmobi.media.D1
import com.inmobi.media.Y1
import events.PushEventType
import net.connectivity.ConnectivityReporter

class BindingRunnable:Runnable{
    val value:Any
    val flag:Any
    val param1:Any
    val param2:Any
    val param3:Boolean
    /**
     * Set only by the constructors, to 0, 1 or 2; run sends anything other than 0 or 1 down the
     * role 2 path.
     */
    val role:Int

    constructor(
        renderer: Renderer,
        layout: PostingSource,
        adContainer: AdContainer,
        switch0: Boolean,
        state: PositionedActivityState
    ) {
        role = 0
        value = renderer
        flag = layout
        param1 = adContainer
        param2 = state
        // switch0 later decides whether bind is told to start.
        param3 = switch0
    }

    constructor(
        canvas: EventTracker,
        context: Context,
        event: PushEventType,
        value: String,
        force: Boolean
    ) {
        role = 1
        this.value = canvas
        this.flag = context
        param1 = event
        param2 = value
        param3 = force
    }

    constructor(value1:String, headers:Map<*,*>, isRedirected:Boolean, a4: A4, d1: D1){
        this.role= 2
        value = value1
        flag = headers
        param3 = isRedirected
        param1 = a4
        param2 = d1
    }


    override fun run() {
        when(role){
            0->{
                value as Renderer
                flag as PostingSource
                param1 as AdContainer
                param2 as PositionedActivityState
                val mWidth = value.width
                val mHeight = value.height
                // A renderer with zero width or height is left unbound, so a run before layout
                // does nothing; for example, 320 by 0 is skipped.
                if (mWidth != 0 && mHeight != 0) {
                    // Buttons are wired only for a video renderer whose container is not yet
                    // released.
                    if (param1.renderer is VideoAdRenderer && !param1.released) {
                        //handle video ad events
                        val muteIcon = flag.firstButton
                        val settings = flag.settings
                        if (muteIcon != null) {
                            muteIcon.visibility = if (settings.source.showFirstButton) View.VISIBLE else View.GONE
                            // Index 0 marks the first button and 1 the second, so SizeReducer can
                            // tell the two clicks apart.
                            muteIcon.setOnClickListener(
                                SizeReducer(param1, flag, 0)
                            )
                        }
                        // A missing renderer reports not playing; the mute state below falls back
                        // to false the same way.
                        flag.setPlaying(param1.renderer?.isPlaying ?: false)
                        val volumeIcon = flag.secondButton
                        if (volumeIcon != null) {
                            volumeIcon.visibility = if (settings.source.showSecondButton) View.VISIBLE else View.GONE
                            volumeIcon.setOnClickListener(
                                SizeReducer(param1, flag, 1)
                            )
                        }
                        flag.setMuted(param1.renderer?.isMuted ?: false)
                    }
                    // With switch0 true and an active state, the renderer binds and starts; with
                    // switch0 true but an inactive state, it binds with true and does not start.
                    if (param3 && param2.active) {
                        value.bind(param2, flag, true)
                        value.start()
                    } else {
                        value.bind(param2, flag, param3)
                    }
                }
            }
            1->{
                value as EventTracker
                flag as Context
                // connectivity is cast to ConnectivityReporter, which throws if it holds another
                // type.
                param1 as PushEventType
                (value.connectivity as ConnectivityReporter).report(flag,param1,param2 as String,param3)
            }
            else->{
                value as String
                flag as Map<*,*>
                param1 as A4
                param2 as D1
                // Arguments keep the constructor's order: value1, headers, isRedirected, a4, d1.
                Y1.a(value,flag,param3,param1,param2)
            }
        }
    }
}
