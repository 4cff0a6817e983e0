/*
 * Room data access for the upload table: it inserts rows, reads or observes one row by upload_id,
 * and updates single columns. The open helpers run the protected updates in sequence, so that
 * progress, state and URL move together for each upload lifecycle step.
 */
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
     * On a conflict, the existing row is replaced. The returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUpload(uploadEntity: UploadEntity): Long

    /**
     * Returns null when no row matches. The Flowable variant below emits again whenever the upload
     * table changes.
     */
    @Query("SELECT * FROM upload WHERE upload_id = :id")
    abstract fun getUploadById(id: Long): UploadEntity?

    @Query("SELECT * FROM upload WHERE upload_id = :id")
    abstract fun observeUploadById(id: Long): Flowable<UploadEntity>

    @Query("UPDATE upload SET progress = :progress WHERE upload_id = :id")
    abstract fun updateProgress(id: Long, progress: Int)

    /**
     * Protected, so outside callers change state or URL only through the lifecycle helpers below.
     */
    @Query("UPDATE upload SET state = :state WHERE upload_id = :id")
    protected abstract fun updateState(id: Long, state: State)

    @Query("UPDATE upload SET upload_url = :uploadUrl WHERE upload_id = :id")
    protected abstract fun updateUploadUrl(id: Long, uploadUrl: String)

    @Query("DELETE FROM upload")
    abstract fun clearAllUploads()

    /**
     * Resets progress to 0 before marking the row IN_PROGRESS.
     */
    open fun uploadStarted(id: Long) {
        updateProgress(id, 0)
        updateState(id, State.IN_PROGRESS)
    }

    /**
     * An error also drops progress back to 0.
     */
    open fun uploadError(id: Long) {
        updateProgress(id, 0)
        updateState(id, State.ERROR)
    }

    /**
     * Finishing sets progress to 100 and stores the URL of the completed upload.
     */
    open fun uploadFinished(id: Long, uploadUrl: String) {
        updateProgress(id, 100)
        updateState(id, State.FINISHED)
        updateUploadUrl(id, uploadUrl)
    }
}
