/*
 * Inserts, updates, reads by id and clears process_id rows.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import be0.a0_2
import be0.b_2
import be0.l_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity

@Dao
interface ProcessIdDao {
    /**
     * The returned Long is the SQLite rowid of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProcessId(processIdEntity: ProcessIdEntity): a0_2<Long>

    @Update
    fun updateProcessId(processIdEntity: ProcessIdEntity): b_2

    /**
     * Unlike the other tables here that are queried by id, this table's key column is named _id.
     */
    @Query("SELECT * FROM process_id WHERE _id = :id")
    fun getProcessId(id: Long): l_2<ProcessIdEntity>

    @Query("DELETE FROM process_id")
    fun deleteAll(): b_2
}
