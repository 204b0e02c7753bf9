/*
 * Room access to the selfie_scan_result table, which supports only inserting a result and clearing
 * every row.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import be0.a0_2
import be0.b_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity

@Dao
interface SelfieScanResultDao {
    /**
     * REPLACE makes a result with an existing primary key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelfieScanResult(selfieScanResult: SelfieScanResultEntity): a0_2<Long>

    @Query("DELETE FROM selfie_scan_result")
    fun deleteAll(): b_2
}
