/*
 * Exception for an unrecognized ProfilePhotoConfirmExitDialogOption; distinct type from the
 * mirator one.
 */
package com.cydaza.rider.presentation.renveno.screen.settings.profilephoto.model

class InvalidProfilePhotoConfirmExitDialogOptionException : Exception("Invalid ProfilePhotoConfirmExitDialogOption ")
