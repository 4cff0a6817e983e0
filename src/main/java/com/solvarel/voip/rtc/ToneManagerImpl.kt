/*
 * Plays call audio cues: short tones from a ToneGenerator, and the default ringtone with a looping
 * vibration for incoming calls. It also sets veonAudioManager's audio mode for each phase. Each
 * tone goes through releaseAndRun, which releases the previous generator before creating the next.
 * stopRingingTone undoes playRingingTone, and stopVoipAudio returns the mode to normal.
 */
package com.solvarel.voip.rtc

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.os.Vibrator
import com.solvarel.voip.ToneManager
import com.jaldatro.common.logging.Logger
import android.media.AudioManager as SystemAudioManager

class ToneManagerImpl(
    private val context: Context,
    private val veonAudioManager: AudioManager
): ToneManager {

    /**
     * releaseToneGenerator releases this instance but keeps the reference.
     */
    private var toneGenerator: ToneGenerator? = null
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    override fun playConnectingTone() {
        veonAudioManager.setAudioMode(SystemAudioManager.MODE_IN_COMMUNICATION)
        releaseAndRun {
            startTone(ToneGenerator.TONE_SUP_RINGTONE, 3000)
        }
    }

    override fun playRingingTone() {
        releaseToneGenerator()
        veonAudioManager.setAudioMode(SystemAudioManager.MODE_RINGTONE)
        try {
            val uri = RingtoneManager.getActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE
            )
            ringtone = RingtoneManager.getRingtone(context, uri)
            // getRingtone can return null, in which case nothing plays; exceptions are logged and
            // vibration still starts.
            ringtone?.play()
        } catch (e: Exception) {
            Logger.logException(e, "Failed to play ringtone.")
        }
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator != null) {
            try {
                // The times are in milliseconds and alternate off and on: a 1000 wait, 1000 on,
                // 500 off, 500 on. Repeat index 0 loops this 3000 ms cycle until stopRingingTone
                // calls cancel.
                vibrator!!.vibrate(longArrayOf(1000L, 1000L, 500L, 500L), 0)
            } catch (e: Throwable) {
                Logger.logThrowable(e)
            }
        }
    }

    override fun startVoipAudio() {
        veonAudioManager.setAudioMode(SystemAudioManager.MODE_IN_COMMUNICATION)
        veonAudioManager.start()
    }

    override fun stopVoipAudio() {
        // we need to stop the ringtone if its playing
        ringtone?.stop()
        veonAudioManager.setAudioMode(SystemAudioManager.MODE_NORMAL)
        veonAudioManager.stop()
    }

    override fun stopRingingTone() {
        releaseToneGenerator()
        ringtone?.stop()
        // Safe calls make this harmless if playRingingTone never ran.
        vibrator?.cancel()
    }

    override fun playRingbackTone() {
        veonAudioManager.setAudioMode(SystemAudioManager.MODE_IN_COMMUNICATION)
        releaseAndRun {
            startTone(ToneGenerator.TONE_SUP_RINGTONE, 3000)
        }
    }

    override fun playBusyTone() {
        releaseAndRun {
            startTone(ToneGenerator.TONE_PROP_PROMPT)
        }
    }

    override fun playEndCallTone() {
        releaseAndRun {
            startTone(ToneGenerator.TONE_PROP_ACK, 500)
        }
    }

    override fun releaseToneGenerator() {
        toneGenerator?.release()
    }

    private fun releaseAndRun(action: ToneGenerator.() -> Unit) {
        releaseToneGenerator()
        // Volume 70 is on ToneGenerator's 0–100 scale; the action runs with the new generator as
        // its receiver.
        toneGenerator = ToneGenerator(SystemAudioManager.STREAM_VOICE_CALL, 70)
        toneGenerator?.action()
    }
}
