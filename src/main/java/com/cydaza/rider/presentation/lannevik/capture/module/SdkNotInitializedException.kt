/*
 * IllegalStateException with a fixed message for an uninitialized SDK.
 */
package com.cydaza.rider.presentation.lannevik.capture.module

class SdkNotInitializedException : IllegalStateException("Incode SDK not initialized.")
