/*
 * Declares a marker annotation with no members that stays readable through reflection at run time.
 */
package com.cydaza.rider.domain.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class DontObfuscate
