/*
 * Inserts face_match_result rows with replace on conflict and clears the table. Nothing here reads
 * them back.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be0.a0_2
import be0.b_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity

@Dao
interface FaceMatchResultDao {
    /**
     * The returned Long is the row id of the stored result.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFaceMatchResult(faceMatchResults: FaceMatchResultEntity): a0_2<Long>

    @Query("DELETE FROM face_match_result")
    fun deleteAll(): b_2
}
