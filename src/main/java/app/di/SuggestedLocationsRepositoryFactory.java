package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import com.cydaza.rider.database.repository.DataSerializer;
import nd0.e_2;

public final class SuggestedLocationsRepositoryFactory {
  /**
   * Returns the DataSerializer that SuggestedLocationsCacheProvider takes in. It is not a
   * repository.
   */
  public static DataSerializer<String, SuggestedLocation> create(SuggestedLocationsModule module) {
    return e_2.e(module.providesDataSerializer());
  }
}
