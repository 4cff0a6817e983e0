/*
 * Room access to the endpoints table. insertAll overwrites rows with the same key, deleteAll
 * empties the table, and getAll returns every stored endpoint.
 */
package com.solvarel.encrypted.endpoint

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface EndpointDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(endpoints: List<Endpoint>)

    @Query("DELETE FROM endpoints")
    fun deleteAll()

    @Query("SELECT * FROM endpoints")
    fun getAll(): List<Endpoint>
}
