package com.solvarel.db.upload

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.solvarel.db.upload.UploadEntity.State
import io.reactivex.Flowable

@Dao
abstract class UploadDao {

    /**
     * REPLACE overwrites any existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUpload(uploadEntity: UploadEntity): Long

    @Query("SELECT * FROM UploadEntity WHERE id = :id")
    abstract fun getUploadById(id: Long): UploadEntity?

    @Query("SELECT * FROM UploadEntity WHERE id = :id")
    abstract fun observeUploadById(id: Long): Flowable<UploadEntity>

    @Query("UPDATE UploadEntity SET progress = :progress WHERE id = :id")
    abstract fun updateProgress(id: Long, progress: Int)

    @Query("UPDATE UploadEntity SET state = :state WHERE id = :id")
    protected abstract fun updateState(id: Long, state: State)

    @Query("UPDATE UploadEntity SET uploadUrl = :uploadUrl WHERE id = :id")
    protected abstract fun updateUploadUrl(id: Long, uploadUrl: String)

    @Query("DELETE FROM UploadEntity")
    abstract fun clearAllUploads()

    /**
     * Each helper issues separate UPDATE statements, so observers may see progress change before
     * state.
     */
    open fun uploadStarted(id: Long) {
        updateProgress(id, 0)
        updateState(id, State.IN_PROGRESS)
    }

    open fun uploadError(id: Long) {
        updateProgress(id, 0)
        updateState(id, State.ERROR)
    }

    /**
     * Progress is forced to 100 and the url stored only after state is FINISHED.
     */
    open fun uploadFinished(id: Long, uploadUrl: String) {
        updateProgress(id, 100)
        updateState(id, State.FINISHED)
        updateUploadUrl(id, uploadUrl)
    }
}
