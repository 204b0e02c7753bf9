/*
 * Writes module_types rows and looks one up by its table_name.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be0.l_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity

@Dao
interface ModuleTypeDao {
    /**
     * Takes any number of entities in one call. REPLACE makes a repeated existing key overwrite
     * the row, so calling this again with the same keys does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg modulesTypes: ModuleTypeEntity)

    @Query("SELECT * FROM module_types WHERE table_name = :name LIMIT 1")
    fun getModuleTypeName(name: String): l_2<String>
}
