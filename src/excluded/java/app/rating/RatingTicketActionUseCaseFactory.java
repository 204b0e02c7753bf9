/*
 * Yields a RatingTicketActionService built by
 * RatingTicketActionModule.provideRatingTicketActionService from a RatingTicketActionApi. Its
 * input type is what RatingTicketActionServiceFactory returns, and its output type is what
 * RatingTicketActionRepositoryFactory takes as source. Each get resolves the API and calls the
 * module again.
 */
package app.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rating.ticket.RatingTicketActionApi;
import rating.ticket.RatingTicketActionService;

public final class RatingTicketActionUseCaseFactory implements Factory<RatingTicketActionService> {
  public final RatingTicketActionModule module;

  public final Provider<RatingTicketActionApi> service;

  public RatingTicketActionUseCaseFactory(RatingTicketActionModule module,
      Provider<RatingTicketActionApi> service) {
    this.module = module;
    this.service = service;
  }

  public static RatingTicketActionUseCaseFactory create(RatingTicketActionModule module,
      Provider<RatingTicketActionApi> service) {
    return new RatingTicketActionUseCaseFactory(module, service);
  }

  public static RatingTicketActionService provideRatingTicketActionUseCase(
      RatingTicketActionModule instance, RatingTicketActionApi service) {
    // checkNotNullFromProvides throws NullPointerException on a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTicketActionService(service));
  }

  @Override
  public RatingTicketActionService get() {
    return provideRatingTicketActionUseCase(module, service.get());
  }
}
