/*
 * Lets each live-room widget own one view and react to room events by type. The room forwards
 * lifecycle, connection, orientation and display-mode changes through the open callbacks.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.res.Resources
import android.view.View
import com.weldemex.v3.eslive.event.Event
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

/**
 * Base of the live-room view managers. A subclass registers a handler per event type in
 * [eventHandlers]; [sendEventToLocal] hands an event to the handler of its type. The lifecycle
 * and connection callbacks do nothing unless overridden.
 */
open class ViewManager(
    val view: View,
    protected val resources: Resources,
    protected val lifecycleProvider: LifecycleProvider<ActivityEvent>
) {

    /**
     * Event type (for example "player.play") to the handler of that type.
     */
    val eventHandlers: MutableMap<String, (Event) -> Unit> = HashMap()

    /**
     * Calls the handler registered under the event's type; an event with no handler is dropped.
     */
    fun sendEventToLocal(event: Event) {
        // With a handler under "player.play", an event of that type calls it; a "player.pause"
        // event with no handler returns silently. Each type holds one handler, and putting another
        // under the same type replaces the first.
        eventHandlers[event.type]?.invoke(event)
    }

    open fun onCreate() {
    }

    open fun onServerConnected(isReconnected: Boolean) {
    }

    open fun onDestroy() {
    }

    open fun onServerDisconnected() {
    }

    open fun onScreenOrientationChange(orientation: Int) {
    }

    open fun onDisplayModeChanged() {
    }
}
