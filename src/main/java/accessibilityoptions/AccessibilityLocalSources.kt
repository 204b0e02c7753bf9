package accessibilityoptions

/**
 * The device-side accessibility sources AccessibilityModule provides beside the server's options.
 * No screen reads them yet: they declare no members.
 */
interface AccessibilityDataSource

interface AccessibilityOptionsMapper

interface AccessibilityOptionsRepository
