/*
 * Reads the current element's configuration and throws IllegalArgumentException when
 * currentElement is null.
 */
package document.detection

import configuration.Configuration

abstract class ConfigurationResolver<C : DetectionContext> : ContextVisitor<C> {

    fun resolveConfiguration(context: C): Configuration = requireNotNull(context.currentElement).configuration
}
