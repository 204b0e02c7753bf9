/*
 * Analytics property key "context", filled with the asset state's name.
 */
package com.cydaza.rider.presentation.states.lormeria

object ContextKey : NamedPropertyKey(propertyName = "context")
