/*
 * Declares one no-argument action, toggleAudio, for implementers to define.
 */
package com.solvarel.chat.details.adapter.audio;

public interface AudioPlayer {
    void toggleAudio();
}
