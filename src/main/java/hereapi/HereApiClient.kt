/*
 * Wraps HereApiDefinition as the app's HereApi, adding no members.
 */
package hereapi

import com.cydaza.rider.data.here.HereApiDefinition
import here.HereApi

class HereApiClient(private val hereApiDefinition: HereApiDefinition) : HereApi
