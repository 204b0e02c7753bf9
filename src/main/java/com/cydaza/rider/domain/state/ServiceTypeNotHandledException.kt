/*
 * An IllegalStateException whose message names the service type that a code path does not handle.
 */
package com.cydaza.rider.domain.state

import app.state.ServiceType

class ServiceTypeNotHandledException(serviceType: ServiceType) :
    IllegalStateException("Service type $serviceType is not handled here")
