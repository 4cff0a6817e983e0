package com.solvarel.voip

/**
 * The sounds of a call: tones, the ringtone with vibration, and the call audio itself.
 */
interface ToneManager {

    fun playConnectingTone()

    fun playRingingTone()

    fun playRingbackTone()

    fun playBusyTone()

    fun playEndCallTone()

    fun stopRingingTone()

    fun startVoipAudio()

    fun stopVoipAudio()

    fun releaseToneGenerator()
}
