/*
 * Builds a CacheDatabaseHelper for the graph from the current DomainUser and an Android Context.
 * Both are pulled from their providers on each get() and passed to the module's
 * provideUserPreferences. create() is the graph's construction path, and the static method serves
 * callers that already hold the user and the context. Because the user is fetched on each call, a
 * helper built later is given whatever user the provider returns at that time.
 */
package app.di8;

import android.content.Context;
import cache.CacheDatabaseHelper;
import com.cydaza.rider.domain.user.DomainUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CacheDatabaseHelper from UserModule.provideUserPreferences. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class UserPreferencesFactory implements Factory<CacheDatabaseHelper> {
  public final UserModule module;

  public final Provider<DomainUser> currentUserProvider;

  public final Provider<Context> contextProvider;

  public UserPreferencesFactory(UserModule module, Provider<DomainUser> currentUserProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDatabaseHelper get() {
    // The arguments are evaluated left to right, user before context. If either provider throws,
    // the build stops before the module runs.
    return provideUserPreferences(module, currentUserProvider.get(), contextProvider.get());
  }

  public static UserPreferencesFactory create(UserModule module, Provider<DomainUser> currentUserProvider, Provider<Context> contextProvider) {
    return new UserPreferencesFactory(module, currentUserProvider, contextProvider);
  }

  public static CacheDatabaseHelper provideUserPreferences(UserModule instance, DomainUser currentUser, Context context) {
    // A null helper from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(currentUser, context));
  }
}
