/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

public final class ContactInfoInjectors {}
