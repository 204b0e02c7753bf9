/*
 * Contract for opening the RalroLor screen for a given service type.
 */
package ralrolor

import service.ServiceType

interface RalroLorNavigator {
    fun open(serviceType: ServiceType)
}
