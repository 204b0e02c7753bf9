/*
 * Produces a RatingTicketActionApi by handing a RatingTicketActionApiDefinition to
 * RatingTicketActionModule.provideRatingTicketActionApi. The definition is taken from its Provider
 * on each get. The static provideRatingTicketActionService lets code that already holds a
 * definition skip the Provider and still get the null check.
 */
package app.rating;

import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rating.ticket.RatingTicketActionApi;

public final class RatingTicketActionServiceFactory implements Factory<RatingTicketActionApi> {
  public final RatingTicketActionModule module;

  public final Provider<RatingTicketActionApiDefinition> definition;

  public RatingTicketActionServiceFactory(RatingTicketActionModule module,
      Provider<RatingTicketActionApiDefinition> definition) {
    this.module = module;
    this.definition = definition;
  }

  public static RatingTicketActionServiceFactory create(RatingTicketActionModule module,
      Provider<RatingTicketActionApiDefinition> definition) {
    return new RatingTicketActionServiceFactory(module, definition);
  }

  public static RatingTicketActionApi provideRatingTicketActionService(
      RatingTicketActionModule instance, RatingTicketActionApiDefinition definition) {
    // A null RatingTicketActionApi from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTicketActionApi(definition));
  }

  @Override
  public RatingTicketActionApi get() {
    return provideRatingTicketActionService(module, definition.get());
  }
}
