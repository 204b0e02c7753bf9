/*
 * Exception reporting that no image could be retrieved from the gallery.
 */
package com.cydaza.rider.presentation.renveno.screen.settings.profilephoto

class SafetyProfileGalleryError : Exception("Failed to retrieve image from Gallery")
