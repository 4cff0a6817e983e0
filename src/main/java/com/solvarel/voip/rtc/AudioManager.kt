/*
 * Manages call audio on Android. start() saves the current speakerphone, mute and headset state,
 * asks for voice-call audio focus, unmutes the microphone and listens for wired-headset plug
 * broadcasts. stop() drops that subscription, restores the saved speakerphone and mute values and
 * gives up focus. Whenever start(), setAudioDevice or a headset event changes selectedAudioDevice,
 * updateAudioDeviceState rebuilds the set of usable outputs and sets speakerphone to match the
 * selection.
 */
package com.solvarel.voip.rtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.os.Build
import com.solvarel.common.rx.plusAssign
import com.jaldatro.common.logging.info
import com.jaldatro.common.logging.warn
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

/**
 * Tracks the wired headset state and manages speakerphone, microphone mute
 * and audio focus for voice calls.
 */
public class AudioManager(val context: Context) {

    private var savedIsSpeakerOn = false
    private var savedIsMicrophoneMute = false
    private var hasHeadphonePlugged = false
    private var managerState = AudioManager.AudioManagerState.UNINITIALIZED
    private var audioFocusListener: android.media.AudioManager.OnAudioFocusChangeListener? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    private var selectedAudioDevice = AudioDevice.UNKNOWN
    private var savedAudioDevice = AudioDevice.UNKNOWN
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
    /**
     * Telephony support is taken to mean an earpiece exists, so devices without it are never
     * offered EARPIECE.
     */
    private val hasEarpiece = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    private val disposable = CompositeDisposable()
    private val audioDevices = HashSet<AudioDevice>()

    public enum class AudioDevice {
        EARPIECE, SPEAKER, HEADPHONES, BLUETOOTH, UNKNOWN
    }

    public enum class AudioManagerState {
        UNINITIALIZED, PRE_INITIALIZED, RUNNING
    }

    private companion object {
        // Extra of the headset plug broadcast holding the plug state
        const val HEADSET_INTENT_KEY = "state"
        /**
         * Values of the headset plug "state" extra; unplugged also serves as the default when the
         * extra is missing.
         */
        const val STATE_HEADSET_PLUGGED = 1
        const val STATE_HEADSET_UNPLUGGED = 0
    }

    public fun start() {
        if (managerState == AudioManager.AudioManagerState.RUNNING) {
            warn("Veon's audio manager is already running.")
            return
        }

        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        savedIsSpeakerOn = audioManager.isSpeakerphoneOn
        hasHeadphonePlugged = hasHeadphonesPlugged()
        // A plugged headset wins, then speakerphone, else earpiece. For example, speakerphone on
        // with no headset gives SPEAKER. This value is the route restored on unplug.
        savedAudioDevice = if (hasHeadphonePlugged) AudioDevice.HEADPHONES else if (audioManager.isSpeakerphoneOn) AudioDevice.SPEAKER else AudioDevice.EARPIECE

        // Held in disposable so that stop() can dispose it through disposable.clear(), which runs
        // the ReceiverDisposable set in headsetOn.
        disposable += headsetOn()
                .subscribe { state ->
                    if (state == STATE_HEADSET_PLUGGED) { // on
                        hasHeadphonePlugged = true
                        selectedAudioDevice = AudioDevice.HEADPHONES
                    } else { // off
                        // make sure we use the saved audio device
                        hasHeadphonePlugged = false
                        // Unplugging returns to the route captured in start(), not to whatever was
                        // selected before the headset went in.
                        selectedAudioDevice = savedAudioDevice
                    }
                    updateAudioDeviceState()
                }

        managerState = AudioManager.AudioManagerState.RUNNING
        audioFocusListener = FocusChangeLogger
        // On O and later a stored AudioFocusRequest is used, which stop() needs to abandon focus;
        // older versions use the listener form. The result is only logged, and start() goes on
        // either way.
        val audioFocus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) gainOreoAudioFocus() else gainAudioFocus()
        if (audioFocus == android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            info("Audio focus request granted for voice call streams")
        } else {
            warn("Audio focus request not granted.")
        }
        setMicrophoneMute(false)
        audioDevices.clear()

        // UNKNOWN is never in the available set, so this call only fills audioDevices and leaves
        // speakerphone unchanged.
        selectedAudioDevice = AudioDevice.UNKNOWN
        updateAudioDeviceState()
    }

    public fun stop() {
        if (managerState != AudioManager.AudioManagerState.RUNNING) {
            warn("Veon's audio manager is stopped already.")
            return
        }
        // Disposing first stops headset events before the saved speaker and mute values are
        // restored.
        disposable.clear()
        managerState = AudioManager.AudioManagerState.UNINITIALIZED
        setSpeakerphoneOn(savedIsSpeakerOn)
        setMicrophoneMute(savedIsMicrophoneMute)
        val focusRequest = audioFocusRequest
        // On O and later, focus is abandoned with the same request object that gained it.
        // Otherwise it is abandoned by listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
        audioFocusRequest = null
        audioFocusListener = null
    }

    /**
     * The selection is always stored, but it only takes effect if it is currently available. For
     * example, SPEAKER while headphones are plugged changes nothing.
     */
    public fun setAudioDevice(audioDevice: AudioDevice) {
        selectedAudioDevice = audioDevice
        updateAudioDeviceState()
    }

    private fun gainAudioFocus(): Int {
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(
                // sets the focus listener
                audioFocusListener,
                // Use the voice call stream.
                android.media.AudioManager.STREAM_VOICE_CALL,
                // Request transient focus.
                @Suppress("DEPRECATION") android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    private fun gainOreoAudioFocus(): Int {
        val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

        // Full AUDIOFOCUS_GAIN here, while the pre-O path asks for transient focus.
        val focusRequest = AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener({ focusChange -> audioFocusListener?.onAudioFocusChange(focusChange) })
                .build()

        audioFocusRequest = focusRequest
        return audioManager.requestAudioFocus(focusRequest)
    }

    private fun hasHeadphonesPlugged(): Boolean {
        // Below M the deprecated flag is used. From M on, outputs are scanned, and only wired
        // headset and wired headphone types count.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            return audioManager.isWiredHeadsetOn
        }

        for (device in audioManager.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true
            }
        }
        return false
    }

    private fun setSpeakerphoneOn(on: Boolean) {
        // Skips the system call when speakerphone is already in the requested state.
        if (audioManager.isSpeakerphoneOn == on) {
            return;
        }

        @Suppress("DEPRECATION")
        audioManager.setSpeakerphoneOn(on)
    }

    /**
     * Speakerphone goes on only for MODE_RINGTONE, so ringing plays aloud. Any other mode turns it
     * off, without touching selectedAudioDevice.
     */
    internal fun setAudioMode(audioManagerMode: Int) {
        audioManager.mode = audioManagerMode
        setSpeakerphoneOn(audioManagerMode == android.media.AudioManager.MODE_RINGTONE)
    }

    fun setMicrophoneMute(on: Boolean) {
        if (audioManager.isMicrophoneMute == on) return
        audioManager.isMicrophoneMute = on
    }

    private fun updateAudioDeviceState() {
        val availableDevices = HashSet<AudioDevice>()
        // Headphones exclude the other outputs, so while they are plugged only HEADPHONES can be
        // applied.
        if (hasHeadphonePlugged) {
            availableDevices.add(AudioDevice.HEADPHONES)
        } else {
            availableDevices.add(AudioDevice.SPEAKER)
            if (hasEarpiece) {
                availableDevices.add(AudioDevice.EARPIECE)
            }
        }
        audioDevices.clear()
        audioDevices.addAll(availableDevices)
        // A selection outside the available set leaves speakerphone as it was.
        if (audioDevices.contains(selectedAudioDevice)) {
            when (selectedAudioDevice) {
                AudioDevice.SPEAKER -> {
                    setSpeakerphoneOn(true)
                }
                else -> {
                    setSpeakerphoneOn(false)
                }
            }
        }
    }

    private object FocusChangeLogger : android.media.AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            info("Audio focus changed to $focusChange")
        }
    }

    private fun headsetOn(): Observable<Int> {
        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            val listener = createListener(emitter)
            // The disposable is attached before registration, so disposing the subscription runs
            // it against the same receiver.
            emitter.setDisposable(ReceiverDisposable(context, listener))
            context.registerReceiver(listener, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        }
    }

    private fun createListener(emitter: ObservableEmitter<Int>): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra reads as unplugged. The subscriber treats any value other than 1
                // as unplugged.
                val state = intent.getIntExtra(HEADSET_INTENT_KEY, STATE_HEADSET_UNPLUGGED)

                emitter.onNext(state)
            }
        }
    }
}
