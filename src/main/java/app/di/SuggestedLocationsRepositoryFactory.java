/*
 * Gets from SuggestedLocationsModule the String-to-SuggestedLocation DataSerializer that
 * SuggestedLocationsCacheProvider needs. It throws NullPointerException when the module returns
 * null.
 */
package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import com.cydaza.rider.database.repository.DataSerializer;
import dagger.internal.Preconditions;

public final class SuggestedLocationsRepositoryFactory {
  public static DataSerializer<String, SuggestedLocation> create(SuggestedLocationsModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDataSerializer());
  }
}
