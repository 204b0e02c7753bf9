/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

public final class PhoneValidationHelper {}
