/*
 * Lets Room store an upload State as its state string and read it back.
 */
package com.solvarel.db.upload

import android.arch.persistence.room.TypeConverter
import com.solvarel.db.upload.UploadEntity.State

class UploadConverters {

    @TypeConverter
    fun stateToString(state: State): String {
        return state.state
    }

    @TypeConverter
    fun stringToState(state: String): State {
        // Throws NoSuchElementException if no State has this string.
        return State.values().first { it.state == state }
    }
}
