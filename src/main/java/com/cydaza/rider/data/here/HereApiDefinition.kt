package com.cydaza.rider.data.here

/** The HERE location service's API. */
interface HereApiDefinition
