/*
 * Has no members; it is used only as a constructor parameter type.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

public final class EmptyMarker {
}
