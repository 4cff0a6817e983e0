package com.solvarel.db.upload

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * A file being uploaded: where it is, how far the upload got and, when done, its url.
 */
@Entity(tableName = "upload")
data class UploadEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "upload_id")
    val uploadId: Long,
    val state: State,
    @ColumnInfo(name = "local_path")
    val localPath: String,
    @ColumnInfo(name = "content_type")
    val contentType: String,
    @ColumnInfo(name = "upload_url")
    val uploadUrl: String?,
    val progress: Int
) : VeonEntity {

    /** Stored as [state]. */
    enum class State(val state: String) {
        WAITING("waiting"),
        IN_PROGRESS("in_progress"),
        FINISHED("finished"),
        ERROR("error")
    }
}
