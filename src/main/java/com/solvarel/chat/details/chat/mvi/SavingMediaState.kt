/*
 * The three outcomes of saving media: running, failed, succeeded.
 */
package com.solvarel.chat.details.chat.mvi

enum class SavingMediaState {
    IN_PROGRESS,
    FAILED,
    SUCCESS
}
