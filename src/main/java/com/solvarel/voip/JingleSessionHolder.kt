/*
 * Builds one JingleSessionManager from caller-supplied settings and publishes it through a
 * replaying subject, so other code can either wait for it or subscribe to it. init constructs and
 * configures the manager, then parses each SDP dictionary JSON string into a ShogunDictionary,
 * skipping any that fail. Only after that does it emit the manager, and sessionManager blocks
 * until that emission.
 */
package com.solvarel.voip

import com.solvarel.jingle.JingleHandler
import com.solvarel.jingle.JingleSessionManager
import com.solvarel.jingle.RTCProvider
import com.jaldatro.common.logging.Logger
import com.xmppjingle.shogun.ShogunDictionary
import com.xmppjingle.shogun.json.JsonDictionaryParser
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the [JingleSessionManager] instance.
 */
class JingleSessionHolder {

    /**
     * BehaviorSubject replays the latest manager to late subscribers, and serialization keeps
     * emissions from different threads ordered.
     */
    private val sessionManagerReadyPublisher: Subject<JingleSessionManager> =
        io.reactivex.subjects.BehaviorSubject.create<JingleSessionManager>().toSerialized()
    val jingleErrorPublisher: Subject<Throwable> = io.reactivex.subjects.PublishSubject.create<Throwable>().toSerialized()

    val sessionManagerObservable: Observable<JingleSessionManager>
        get() = sessionManagerReadyPublisher.hide()

    val jingleErrorObservable: Observable<Throwable>
        get() = jingleErrorPublisher.hide()

    /**
     * Blocks the calling thread until init has emitted; after a second init call it returns the
     * newest manager.
     */
    val sessionManager: JingleSessionManager
        get() = sessionManagerReadyPublisher.blockingFirst()

    fun init(
        fullLocalJid: String,
        jingleHandler: JingleHandler,
        rtcProvider: RTCProvider,
        sdpDictionaries: List<String>,
        p2pEnabled: Boolean
    ) {
        Logger.info("Jingle session wrapper initialized.")

        val jingleSessionManager = JingleSessionManager(fullLocalJid, rtcProvider, jingleHandler)

        jingleSessionManager.setEnabled(true)
        jingleSessionManager.setP2pEnabled(p2pEnabled)

        for (sdpDictionary in sdpDictionaries) {
            val parseDictionary = importAndroid(sdpDictionary)
            if (parseDictionary != null) {
                jingleSessionManager.addDictionary(parseDictionary)
            }
        }

        // Emitted last, so subscribers never see a manager that is still missing its dictionaries.
        sessionManagerReadyPublisher.onNext(jingleSessionManager)
    }

    private fun importAndroid(json: String): ShogunDictionary? {
        var dict: ShogunDictionary? = null
        try {
            val jObject = JSONObject(json)

            val jNames = HashMap<String, Int>()

            val keys = jObject.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                // getInt throws JSONException for a non-numeric value, so one bad entry discards
                // the whole dictionary; for example, {"a":1,"b":2} gives {a=1, b=2}.
                val value = jObject.getInt(key)
                jNames[key] = value
            }

            dict = ShogunDictionary(JsonDictionaryParser.parse(json), jNames)

        } catch (e: JSONException) {
            Logger.error(e, "Failed to parse json dictionary")
        }

        return dict
    }
}
