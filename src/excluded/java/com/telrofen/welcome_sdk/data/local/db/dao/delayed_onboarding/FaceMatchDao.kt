/*
 * Inserts, updates, reads by id and clears face_match rows.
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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity

@Dao
interface FaceMatchDao {
    /**
     * Replaces any row with the same primary key; the returned Long is the id to pass to
     * getFaceMatchById.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFaceMatch(faceMatchEntity: FaceMatchEntity): a0_2<Long>

    /**
     * Updates by primary key only, so the entity must carry the id of an existing row to have any
     * effect.
     */
    @Update
    fun updateFaceMatch(faceMatchEntity: FaceMatchEntity): b_2

    @Query("DELETE FROM face_match")
    fun deleteAll(): b_2

    @Query("SELECT * FROM face_match WHERE id = :id")
    fun getFaceMatchById(id: Long): l_2<FaceMatchEntity>
}
