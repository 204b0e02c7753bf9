/*
 * Runtime-retained marker annotation, so the tag stays visible to reflection on annotated classes.
 */
package com.cydaza.rider.database.repository

@Retention(AnnotationRetention.RUNTIME)
annotation class DontObfuscate()
