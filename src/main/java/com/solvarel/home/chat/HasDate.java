/*
 * Anything implementing it exposes one date as a long.
 */
package com.solvarel.home.chat;

public interface HasDate {
    long date();
}
