/*
 * Declares an empty final class that has only Java's implicit default constructor.
 */
package com.cydaza.rider.presentation.authenticator.injector;

public final class AuthInjectorHolder {}
