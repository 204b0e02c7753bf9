/*
 * Declares the Room database that holds delayed onboarding data. It stores a top-level onboarding
 * row with its session and flow configuration, the module types, and the links from a flow to its
 * modules. For each of six module kinds it also stores an entity table and a result table. Room
 * generates the implementation from these annotations, and callers reach every table through the
 * abstract DAO accessors. Schema version 3 is reached from older installs through two chained
 * automatic migrations. Five type converters are registered for the whole database.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringBooleanTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringFloatTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingValidationModuleListConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity

/**
 * Every class in entities becomes a table. Adding, removing or changing one requires raising
 * version and supplying a migration; otherwise Room refuses to open an existing database whose
 * stored schema identity no longer matches. The two AutoMigration entries chain, so a version 1
 * install is upgraded 1 to 2 and then 2 to 3. Room derives each step from the exported schema
 * files of both versions, so those schemas must be kept.
 */
@Database(
    version = 3,
    entities = [
        DelayedOnboardingEntity::class,
        SessionConfigEntity::class,
        FlowConfigEntity::class,
        ModuleTypeEntity::class,
        FlowModulesEntity::class,
        IdScanEntity::class,
        IdScanResultEntity::class,
        ProcessIdEntity::class,
        ProcessIdResultEntity::class,
        DocumentScanEntity::class,
        DocumentScanResultEntity::class,
        SelfieScanEntity::class,
        SelfieScanResultEntity::class,
        FaceMatchEntity::class,
        FaceMatchResultEntity::class,
        CombinedConsentEntity::class,
        CombinedConsentResultEntity::class,
    ],
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3)
    ]
)
/**
 * These converters are registered at database level, so they apply to every entity column and to
 * every DAO parameter and return value in this database. Room picks a converter by the exact type
 * of the field, and a field type with no matching converter fails at compile time.
 */
@TypeConverters(
    MapStringFloatTypeConverter::class,
    MapStringStringTypeConverter::class,
    MapStringBooleanTypeConverter::class,
    CaptureTypeConverter::class,
    OnboardingValidationModuleListConverter::class
)
/**
 * Abstract because Room generates the concrete subclass. An instance comes from Room's database
 * builder rather than a constructor, and each accessor below hands out the DAO for one table.
 */
abstract class DelayedOnboardingDatabase : RoomDatabase() {
    /**
     * Serves the delayed_onboarding rows, including the query for rows with is_completed = 1 and
     * is_synced = 0 and the lookup of a row's flow_config_id.
     */
    abstract fun delayedOnboardingDao(): DelayedOnboardingDao
    abstract fun sessionConfigDao(): SessionConfigDao
    /**
     * Reads flow_config rows back together with their related onboarding through a transactional
     * relation query.
     */
    abstract fun flowConfigDao(): FlowConfigDao
    /**
     * The module_types table this DAO writes is filled by DelayedOnboardingDatabaseCallback when
     * the database file is first created.
     */
    abstract fun moduleTypeDao(): ModuleTypeDao
    /**
     * flow_modules maps a flow_config_id and a module_type_name to the module_id of a row in one
     * of the per-module tables.
     */
    abstract fun flowModulesDao(): FlowModulesDao
    abstract fun idScanDao(): IdScanDao
    /**
     * Offers only insert and clear-all, so id scan results are never read or updated through this
     * DAO.
     */
    abstract fun idScanResultDao(): IdScanResultDao
    abstract fun processIdDao(): ProcessIdDao
    abstract fun processIdResultDao(): ProcessIdResultDao
    abstract fun documentScanDao(): DocumentScanDao
    abstract fun documentScanResultDao(): DocumentScanResultDao
    abstract fun selfieScanDao(): SelfieScanDao
    abstract fun selfieScanResultDao(): SelfieScanResultDao
    abstract fun faceMatchDao(): FaceMatchDao
    abstract fun faceMatchResultDao(): FaceMatchResultDao
    abstract fun combinedConsentDao(): CombinedConsentDao
    abstract fun combinedConsentResultDao(): CombinedConsentResultDao
}
