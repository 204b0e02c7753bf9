/*
 * Room access to session_config: a config is inserted or replaced, updated, read by id together
 * with its delayed onboarding data, or all rows are deleted.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import be0.a0_2
import be0.b_2
import be0.l_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding

@Dao
interface SessionConfigDao {
    /**
     * The transaction makes Room read the session_config row and any related rows for the result
     * type as one consistent snapshot.
     */
    @Transaction
    @Query("SELECT * FROM session_config WHERE id = :sessionConfigId")
    fun getSessionConfigById(sessionConfigId: Long): l_2<SessionConfigAndDelayedOnboarding>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SessionConfigEntity): a0_2<Long>

    @Query("DELETE FROM session_config")
    fun deleteAll(): b_2

    @Update
    fun updateSessionConfig(sessionConfigEntity: SessionConfigEntity): b_2
}
