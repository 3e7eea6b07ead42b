// Stand-in for the phone's Nokia UI API (com.nokia.mid.sound), which no package registry serves.
// It plays its tone through MIDP's javax.microedition.media.Manager.playTone.
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * A single tone of a given frequency and duration.
 */
public class Sound {
    private final int freq;
    private final long duration;

    /**
     * @param freq the tone's frequency in Hz.
     * @param duration the tone's length in milliseconds.
     */
    public Sound(int freq, long duration) {
        this.freq = freq;
        this.duration = duration;
    }

    /**
     * Plays the tone once; the loop count is not used. Where there is no sound device, nothing is
     * heard and the game goes on.
     */
    public void play(int loop) {
        // playTone takes a MIDI note number: 69 is A4, 440 Hz, and 12 notes make an octave.
        int note = (int) Math.round(69 + 12 * Math.log(freq / 440.0) / Math.log(2));
        try {
            Manager.playTone(note, (int) duration, 100);
        } catch (MediaException e) {
            // no tone device: stay silent
        }
    }
}
