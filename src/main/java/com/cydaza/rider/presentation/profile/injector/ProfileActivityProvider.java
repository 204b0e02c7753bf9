/*
 * Supplies the PhoneValidator that ProfileActivityModule.providePhoneValidator builds from a
 * ProfileActivity. get() fetches the activity from its Provider on each call and passes it to the
 * static provideProfileActivity. The validator type is one of the inputs of
 * ProfileViewModelProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import com.cydaza.rider.presentation.profile.ProfileActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import phonevalidation.PhoneValidator;

public final class ProfileActivityProvider implements Factory<PhoneValidator> {

    public final ProfileActivityModule module;
    public final Provider<ProfileActivity> activity;

    public ProfileActivityProvider(final ProfileActivityModule module, final Provider<ProfileActivity> activity) {
        this.module = module;
        this.activity = activity;
    }

    public static ProfileActivityProvider create(final ProfileActivityModule module, final Provider<ProfileActivity> activity) {
        return new ProfileActivityProvider(module, activity);
    }

    public static PhoneValidator provideProfileActivity(final ProfileActivityModule profileActivityModule, final ProfileActivity activity) {
        // checkNotNullFromProvides makes a null return from the module fail here with a
        // NullPointerException instead of reaching consumers.
        return Preconditions.checkNotNullFromProvides(profileActivityModule.providePhoneValidator(activity));
    }

    @Override
    public PhoneValidator get() {
        return provideProfileActivity(module, activity.get());
    }
}
