/*
 * Exception for an unknown item ID; its message names a Safety Info Item.
 */
package com.cydaza.rider.presentation.renveno.screen.tools

class UnknownSafetyToolsItemIdException : Exception("Unknown Safety Info Item ID")
