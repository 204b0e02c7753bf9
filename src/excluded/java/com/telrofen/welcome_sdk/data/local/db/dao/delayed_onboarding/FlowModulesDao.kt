/*
 * Links a flow configuration to its modules. Each flow_modules row holds a flow_config_id, a
 * module_type_name and the module_id of a row in a per-module table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import be0.b_2
import be0.l_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

@Dao
interface FlowModulesDao {
    @Insert
    fun setFlowModules(flowModulesEntity: FlowModulesEntity): b_2

    @Query("SELECT * FROM flow_modules WHERE flow_config_id = :flowConfigId")
    @Transaction
    fun getFlowModulesByConfigId(flowConfigId: Long): l_2<List<FlowModulesEntity>>

    /**
     * Looks up one module of a flow by its type name; if more than one row matches, Room returns
     * only the first.
     */
    @Query("SELECT module_id FROM flow_modules WHERE flow_config_id = :flowConfigId AND module_type_name = :moduleTableName")
    fun getModuleIdByConfigId(flowConfigId: Long, moduleTableName: String): l_2<Long>

    @Query("DELETE FROM flow_modules")
    fun deleteAll(): b_2
}
