/*
 * Exception reporting that no image could be retrieved from the camera.
 */
package com.cydaza.rider.presentation.renveno.screen.settings.profilephoto

class SafetyProfileCameraError : Exception("Failed to retrieve image from Camera")
