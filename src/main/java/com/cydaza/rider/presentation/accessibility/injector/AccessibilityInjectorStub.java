/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydaza.rider.presentation.accessibility.injector;

final public class AccessibilityInjectorStub {
}
