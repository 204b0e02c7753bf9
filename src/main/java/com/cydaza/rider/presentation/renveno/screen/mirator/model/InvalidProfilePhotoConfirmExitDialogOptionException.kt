/*
 * Exception with a fixed message for an unrecognized ProfilePhotoConfirmExitDialogOption, mirator
 * package.
 */
package com.cydaza.rider.presentation.renveno.screen.mirator.model

class InvalidProfilePhotoConfirmExitDialogOptionException : Exception("Invalid ProfilePhotoConfirmExitDialogOption ")
