/*
 * Inserts, reads by id, updates and clears id_scan rows. It also finds synced scans that still
 * reference image files.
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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity

@Dao
interface IdScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIdScan(idScanEntity: IdScanEntity): a0_2<Long>

    @Query("SELECT * FROM id_scan WHERE id = :id")
    fun getIdScanById(id: Long): l_2<IdScanEntity>

    @Update
    fun update(scanEntity: IdScanEntity): b_2

    /**
     * A row qualifies when is_synced = 1 and at least one image path is set. A scan with only
     * back_id_image_path is still returned; both paths must be null for the row to drop out.
     */
    @Query("SELECT * FROM id_scan WHERE is_synced = 1 AND (front_id_image_path IS NOT NULL OR back_id_image_path IS NOT NULL)")
    fun getFilesForDeletion(): a0_2<List<IdScanEntity>>

    @Query("DELETE FROM id_scan")
    fun deleteAll(): b_2
}
