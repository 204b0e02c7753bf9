/*
 * Supplies the DomainUser from UserSessionModule. It needs no other dependency, so get() just asks
 * the module each time.
 */
package app.di;

import com.cydaza.rider.domain.user.DomainUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainUserProvider implements Factory<DomainUser> {
  public final UserSessionModule component;

  public DomainUserProvider(UserSessionModule component) {
    this.component = component;
  }

  @Override
  public DomainUser get() {
    return provideUser(component);
  }

  public static DomainUserProvider create(UserSessionModule component) {
    return new DomainUserProvider(component);
  }

  /**
   * Throws NullPointerException when the module's provideUser returns null.
   */
  public static DomainUser provideUser(UserSessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUser());
  }
}
