/*
 * Writes combined_consent_result rows and clears that table. It offers no query to read them back.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be0.a0_2
import be0.b_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentResultEntity

@Dao
interface CombinedConsentResultDao {
    /**
     * REPLACE means inserting a result with an existing primary key overwrites the stored result
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCombinedConsentResult(combinedConsentResultEntity: CombinedConsentResultEntity): a0_2<Long>

    @Query("DELETE FROM combined_consent_result")
    fun deleteAll(): b_2
}
