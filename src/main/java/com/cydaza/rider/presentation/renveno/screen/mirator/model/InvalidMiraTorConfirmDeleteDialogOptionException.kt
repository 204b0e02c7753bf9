/*
 * Exception with a fixed message for an unrecognized MiraTorConfirmDeleteDialogOption.
 */
package com.cydaza.rider.presentation.renveno.screen.mirator.model

class InvalidMiraTorConfirmDeleteDialogOptionException :
    Exception("Invalid MiraTorConfirmDeleteDialogOption ")
