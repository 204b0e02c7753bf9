/*
 * Reads and writes face_info_table rows by customer UUID and template id. Its insert methods
 * replace any row whose primary key conflicts.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be0.b_2
import be0.l_2

import com.telrofen.welcome_sdk.data.local.FaceInfo

@Dao
interface FaceInfoDao {

    @Query("SELECT * FROM face_info_table")
    fun getFaceInfos(): l_2<List<FaceInfo>>

    /**
     * REPLACE deletes an existing row with the same primary key before inserting, so storing an
     * already known face overwrites it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setFaceInfos(faces: List<FaceInfo>): b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFaceInfo(faceInfo: FaceInfo): b_2

    /**
     * Removes every face row of that customer, not just one.
     */
    @Query("DELETE FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun removeFaceInfo(customerUUID: String): b_2

    /**
     * Returns a single customer_uuid; if several rows share the templateId, Room uses only the
     * first row SQLite returns.
     */
    @Query("SELECT customer_uuid FROM face_info_table WHERE template_id = :templateId")
    fun getCustomerUUID(templateId: String): l_2<String>

    @Query("SELECT * FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun getFaceInfosByCustomerUUID(customerUUID: String): l_2<List<FaceInfo>>

    @Query("DELETE FROM face_info_table")
    fun deleteFaceInfos(): b_2
}
