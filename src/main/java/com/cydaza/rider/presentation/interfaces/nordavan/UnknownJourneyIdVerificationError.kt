/*
 * Exception with a fixed message and no parameters, so every instance reads the same.
 */
package com.cydaza.rider.presentation.interfaces.nordavan

class UnknownJourneyIdVerificationError : Exception("Unknown Journey Id Verification Error from Governance")
