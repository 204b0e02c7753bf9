package com.cydaza.movo.domain.configuration

import app.state.ServiceType

/** The home's service a shared vehicle belongs to: asset sharing, whoever runs it. */
fun toHomeService(provider: AssetProvider): ServiceType = ServiceType.MibeNix
