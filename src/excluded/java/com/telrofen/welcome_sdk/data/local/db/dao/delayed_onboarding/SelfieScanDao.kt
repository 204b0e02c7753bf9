/*
 * Room access to the selfie_scan table: rows are inserted or replaced, updated by primary key,
 * fetched by id, or all deleted.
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
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

@Dao
interface SelfieScanDao {

    @Query("SELECT * FROM selfie_scan WHERE id = :id")
    fun getSelfieScanById(id: Long): l_2<SelfieScanEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelfieScan(selfieScanEntity: SelfieScanEntity): a0_2<Long>

    @Update
    fun update(selfieScanEntity: SelfieScanEntity): b_2

    /**
     * Only rows with is_synced = 1 and a non-null image_path match, so unsynced scans and scans
     * without a path are never returned.
     */
    @Query("SELECT * FROM selfie_scan WHERE is_synced = 1 AND image_path IS NOT NULL")
    fun getFilesForDeletion(): a0_2<List<SelfieScanEntity>>

    @Query("DELETE FROM selfie_scan")
    fun deleteAll(): b_2
}
