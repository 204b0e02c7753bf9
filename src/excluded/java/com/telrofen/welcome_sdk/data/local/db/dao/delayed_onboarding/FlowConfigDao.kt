/*
 * Stores flow_config rows, reads one back together with its related onboarding, and clears the
 * table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import be0.a0_2
import be0.b_2
import be0.l_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding

@Dao
interface FlowConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FlowConfigEntity): a0_2<Long>

    @Query("SELECT * FROM flow_config WHERE id = :flowConfigId")
    @Transaction
    fun getFlowConfigById(flowConfigId: Long): l_2<FlowConfigAndDelayedOnboarding>

    @Query("DELETE FROM flow_config")
    fun deleteAll(): b_2
}
