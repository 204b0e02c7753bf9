/*
 * Manages delayed_onboarding rows, each pointing to a flow configuration through flow_config_id
 * and carrying is_completed and is_synced flags. Rows are inserted, updated in place, looked up by
 * id, or picked for sync once completed but not yet synced.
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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

@Dao
interface DelayedOnboardingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DelayedOnboardingEntity): a0_2<Long>

    @Update
    fun updateDelayedOnboarding(delayedOnboardingEntity: DelayedOnboardingEntity): b_2

    @Query("SELECT * FROM delayed_onboarding")
    fun getAll(): l_2<List<DelayedOnboardingEntity>>

    @Query("SELECT * FROM delayed_onboarding WHERE id = :id")
    fun getDelayedOnboardingById(id: Long): l_2<DelayedOnboardingEntity>

    /**
     * Room stores booleans as integers, so 1 and 0 stand for true and false here. A row is
     * returned only while it is completed and not yet marked synced.
     */
    @Query("SELECT * FROM delayed_onboarding WHERE is_completed = 1 AND is_synced = 0")
    fun getCompletedUnsyncedOnboardings(): a0_2<List<DelayedOnboardingEntity>>

    /**
     * Reads only the flow_config_id column, so the linked flow config can be found without loading
     * the whole onboarding row.
     */
    @Query("SELECT flow_config_id FROM delayed_onboarding WHERE id = :delayedOnboardingId")
    fun getFlowConfigId(delayedOnboardingId: Long): a0_2<Long>

    /**
     * Clears every onboarding row regardless of its completion or sync state.
     */
    @Query("DELETE FROM delayed_onboarding")
    fun deleteAll(): b_2
}
