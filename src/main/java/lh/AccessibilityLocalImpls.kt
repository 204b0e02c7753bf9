/*
 * Three classes implement the accessibility mapper, repository and saver interfaces, each holding
 * the same kind of AccessibilityDataSource from its constructor; the saver's interface is declared
 * here too, and none of these types declares a member of its own.
 */
package lh

import accessibilityoptions.AccessibilityDataSource
import accessibilityoptions.AccessibilityOptionsMapper
import accessibilityoptions.AccessibilityOptionsRepository

/** The local layers over the device's accessibility source that AccessibilityModule provides. */
class AccessibilityOptionsMapperImpl(private val dataSource: AccessibilityDataSource) : AccessibilityOptionsMapper

class AccessibilityOptionsRepositoryImpl(private val dataSource: AccessibilityDataSource) : AccessibilityOptionsRepository

interface AccessibilityOptionsSaver

class AccessibilityOptionsSaverImpl(private val dataSource: AccessibilityDataSource) : AccessibilityOptionsSaver
