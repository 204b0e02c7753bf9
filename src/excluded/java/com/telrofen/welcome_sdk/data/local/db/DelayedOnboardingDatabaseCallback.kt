/*
 * Seeds the module_types table with one row per module kind when Room first creates the database
 * file. The insert goes through the SDK's delayed onboarding repository rather than the raw
 * SupportSQLiteDatabase handed to onCreate.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import be0.b_2

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables

import ee0.a_2

class DelayedOnboardingDatabaseCallback : RoomDatabase.Callback() {

    /**
     * Room calls this only when the database file is created, not on later opens or migrations.
     * The seed rows therefore appear only in databases created with this callback attached.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        insertModuleTypes()
    }

    // Seeds the module type table in the background right after the database is created
    private fun insertModuleTypes() {
        // Six entries, one per ModuleTypeTables constant used here. They are spread into the
        // vararg repository call with *modules, so all six go in a single call.
        val modules = arrayOf(
            ModuleTypeEntity(ModuleTypeTables.DOCUMENT_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.ID_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.SELFIE_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName),
            ModuleTypeEntity(ModuleTypeTables.FACE_MATCH.tableName),
            ModuleTypeEntity(ModuleTypeTables.COMBINED_CONSENT.tableName)
        )
        // The repository is reached through the IncodeWelcome singleton. IncodeWelcome.instance
        // and its repository component must therefore already be set up when Room creates the
        // database.
        b_2.fromCallable {
            IncodeWelcome.instance
                .delayedOnboardingRepositoryComponent
                .delayedOnboardingRepository
                .insertAllModuleTypes(*modules)
        }
            .subscribeOn(cf0.a_2.io())
            .observeOn(a_2.mainThread())
            .subscribe()
    }
}
