/*
 * Inserts, reads by id and updates document_scan rows. It also lists synced rows that still
 * reference a stored document file.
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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

@Dao
interface DocumentScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDocumentScan(documentScanEntity: DocumentScanEntity): a0_2<Long>

    @Query("SELECT * FROM document_scan WHERE id = :id")
    fun getDocumentScanById(id: Long): l_2<DocumentScanEntity>

    @Update
    fun update(documentScanEntity: DocumentScanEntity): b_2

    /**
     * A row qualifies while is_synced = 1 and document_path is still set. Setting document_path to
     * null through update removes the row from this list.
     */
    @Query("SELECT * FROM document_scan WHERE is_synced = 1 AND document_path IS NOT NULL")
    fun getFilesForDeletion(): a0_2<List<DocumentScanEntity>>
}
