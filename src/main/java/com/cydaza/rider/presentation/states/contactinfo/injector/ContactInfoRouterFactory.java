/*
 * Static helper that builds the BackPressHandler from a ContactInfoNavigator and a GetNordaVanUI
 * through the module's provideContactInfoPresenter, throwing a NullPointerException if the module
 * returns null.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import app.contactinfo.BackPressHandler;
import app.contactinfo.ContactInfoNavigator;
import app.journey5.GetNordaVanUI;

public final class ContactInfoRouterFactory {
    public static BackPressHandler provideInstance(ContactInfoModule contactInfoModule, ContactInfoNavigator contactInfoNavigator, GetNordaVanUI getNordaVanUI) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoModule.provideContactInfoPresenter(contactInfoNavigator, getNordaVanUI));
    }
}
