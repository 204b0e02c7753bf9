/*
 * Creates, updates, reads by id and clears rows of the combined_consent table.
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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity

@Dao
interface CombinedConsentDao {
    /**
     * The returned Long is the new row id, which callers can keep to fetch the row later with
     * getCombinedConsentById.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCombinedConsent(combinedConsentEntity: CombinedConsentEntity): a0_2<Long>

    /**
     * Matches the row by primary key; if no row has that key, nothing changes and no error is
     * raised.
     */
    @Update
    fun update(combinedConsentEntity: CombinedConsentEntity): b_2

    @Query("SELECT * FROM combined_consent WHERE id = :id")
    fun getCombinedConsentById(id: Long): l_2<CombinedConsentEntity>

    @Query("DELETE FROM combined_consent")
    fun deleteAll(): b_2
}
