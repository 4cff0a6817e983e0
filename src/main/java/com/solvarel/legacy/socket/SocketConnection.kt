package com.solvarel.legacy.socket

import com.solrevik.button.websocket.WebsocketManager
import com.solrevik.button.websocket.events.BaseEvent

/**
 * A connection that sends an event and hands the reply (or a failed reply on timeout or without
 * a connection) to the callback.
 */
interface SocketConnection {
    fun send(event: BaseEvent, callback: WebsocketManager.ResponseCallback)
}
