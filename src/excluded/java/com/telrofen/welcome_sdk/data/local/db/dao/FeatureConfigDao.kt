/*
 * Stores feature_config rows, supporting read-all, insert with replace on primary-key conflict,
 * and clearing the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be0.a0_2
import be0.b_2

import com.telrofen.welcome_sdk.data.local.FeatureConfig

@Dao
interface FeatureConfigDao {
    @Query("SELECT * FROM feature_config")
    fun getAll(): a0_2<List<FeatureConfig>>

    /**
     * The Long is the rowid Room reports for the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FeatureConfig): a0_2<Long>

    @Query("DELETE FROM feature_config")
    fun deleteAll(): b_2
}
