/*
 * Keeps an in-memory journey-builder model up to date through an editor that implements
 * NordaVanActions on top of a NordaVanUIResource. Most setters read resource.currentModel, build
 * an edited copy and hand it to save(), which writes the copy back as the current model and
 * returns it, so each call sees the result of the one before. Per-screen data lives in the
 * builderScreenStates map, keyed by NavigationSource; setters copy that map into a new HashMap
 * before changing it and use orDefault to either create a fresh NordaVanEvent or update the
 * existing one. Most edits also stamp updatedAt with the current time.
 */
package app.journey5

import app.journey.state2.NavigationSource
import app.journey3.toStop
import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.EstimatedVehiclePaymentConfig
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import java.util.Date
import meetingpoint.MeetingPoint
import scheduling.replaceAt

/**
 * The resource is the only place the model is kept, so every change made here is visible to
 * anything else reading that resource.
 */
class NordaVanUIEditor(
    val resource: NordaVanUIResource,
) : NordaVanActions {

    /**
     * This setter, like setGPayToken, setRefinements, setServiceType and setRalnoRio, does not
     * refresh updatedAt.
     */
    override fun setHomeService(homeService: HomeService): NordaVanUI = resource.currentModel
        .copy(homeService = homeService)
        .save()

    override fun setGPayToken(gPayToken: String): NordaVanUI = resource.currentModel
        .run {
            // An existing payment method only gets its token swapped through withToken; with no
            // paymentInfo yet, a new GPayPaymentMethod is built around the token.
            copy(paymentInfo = (paymentInfo?.withToken(GPayToken(gPayToken)) ?: GPayPaymentMethod(GPayToken(gPayToken))))
        }
        .save()

    override fun setRefinements(actions: List<JourneyRefinement>): NordaVanUI = resource.currentModel
        .copy(refinements = actions)
        .save()

    /**
     * When estimateState is null, a new Checkout carrying only the labels is created; otherwise
     * estimateState is copied with the new labels. Either result is stored under the Checkout key.
     */
    override fun setLabels(labels: List<JourneyLabel>): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                put(
                    NavigationSource.Journey.Builder.Checkout,
                    estimateState.orDefault(
                        create = { NordaVanEvent.Checkout(labels = labels) },
                        update = { copy(labels = labels) },
                    ),
                )
            },
            updatedAt = Date(),
        )
    }.save()

    /**
     * Splits the list by position: the first entry becomes origin, the last becomes destination,
     * and everything between becomes intermediateStops. With five entries, indices 1 to 3 are the
     * stops. At least two entries are needed, since first() throws on an empty list and subList(1,
     * 0) throws on a single entry. Returns nothing, unlike most setters.
     */
    override fun setLocations(nordaVanUILocations: List<NordaVanUILocation>) {
        resource.currentModel.run {
            copy(
                origin = nordaVanUILocations.first(),
                intermediateStops = nordaVanUILocations.subList(1, nordaVanUILocations.lastIndex),
                destination = nordaVanUILocations.last(),
            )
        }.save()
    }

    /**
     * The resource applies the stops itself; the result is whatever it holds as current
     * afterwards, and no save() happens here.
     */
    override fun setStops(stops: List<Stop>): NordaVanUI {
        resource.updateStops(stops)
        return resource.currentModel
    }

    /**
     * Writes the source into the GalmeTra entry, starting from selectedScreenState rather than
     * from the map value under that key.
     */
    override fun setSourceState(source: NavigationSource): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                put(
                    NavigationSource.Journey.Builder.GalmeTra,
                    selectedScreenState.orDefault(
                        create = { NordaVanEvent.GalmeTra(source) },
                        update = { copy(source = source) },
                    ),
                )
            },
            updatedAt = Date(),
        )
    }.save()

    override fun setRejectReason(reason: PickupReason): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                put(
                    NavigationSource.Journey.Builder.ConfirmPickup,
                    ((get(NavigationSource.Journey.Builder.ConfirmPickup) as? NordaVanEvent.ConfirmPickup)
                        ?: NordaVanEvent.ConfirmPickup(reason = reason)).copy(reason = reason),
                )
            },
            updatedAt = Date(),
        )
    }.save()

    /**
     * Works on the DestinationSelection entry rather than a journey builder key. updatedAt is
     * refreshed and the model saved even when the entry is left as it was.
     */
    override fun setMapInteraction(mapInteraction: MapInteraction): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                // Another kind of state under this key is left untouched
                when (val selector = get(NavigationSource.DestinationSelection)) {
                    is NordaVanEvent.DestinationSelector -> put(
                        NavigationSource.DestinationSelection,
                        selector.copy(mapInteraction = mapInteraction),
                    )
                    // With no selector yet, a DestinationSelector holding only the map interaction
                    // is created.
                    null -> put(
                        NavigationSource.DestinationSelection,
                        NordaVanEvent.DestinationSelector(mapInteraction),
                    )
                    else -> {}
                }
            },
            updatedAt = Date(),
        )
    }.save()

    override fun setChargeCode(chargeCode: String?): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                when (val checkout = get(NavigationSource.Journey.Builder.Checkout)) {
                    // A missing Checkout entry is created with no selected product and just the
                    // charge code, while an existing Checkout keeps all its other fields. A value
                    // of another kind stays as it is, but the model is still saved with a fresh
                    // updatedAt. Passing null clears the charge code, as reset() does.
                    null -> put(
                        NavigationSource.Journey.Builder.Checkout,
                        NordaVanEvent.Checkout(selectedProduct = null, chargeCode = chargeCode),
                    )
                    is NordaVanEvent.Checkout -> put(
                        NavigationSource.Journey.Builder.Checkout,
                        checkout.copy(chargeCode = chargeCode),
                    )
                    else -> {}
                }
            },
            updatedAt = Date(),
        )
    }.save()

    override fun setCancelReason(reason: CancelReason): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                put(
                    NavigationSource.Journey.Builder.ConfirmPrice,
                    ((get(NavigationSource.Journey.Builder.ConfirmPrice) as? NordaVanEvent.ConfirmPrice)
                        ?: NordaVanEvent.ConfirmPrice(reason)).copy(reason),
                )
            },
            updatedAt = Date(),
        )
    }.save()

    override fun setProducts(products: List<EstimatedProduct>): NordaVanUI = resource.currentModel.run {
        copy(
            builderScreenStates = HashMap(builderScreenStates).apply {
                when (val estimate = get(NavigationSource.Journey.Builder.Checkout)) {
                    null -> put(
                        NavigationSource.Journey.Builder.Checkout,
                        NordaVanEvent.Checkout(productList = products),
                    )
                    is NordaVanEvent.Checkout -> put(
                        NavigationSource.Journey.Builder.Checkout,
                        estimate.copy(
                            productList = products,
                            // Auction prices are kept only while the first product stays in the same group
                            auctionPrices = if (estimate.productGroupId == products.firstOrNull()?.groupId) {
                                // Example: with productGroupId "A", a new first product in group
                                // "A" keeps the prices, but one in group "B" yields an empty
                                // LinkedHashMap. An empty list gives null from firstOrNull, so
                                // prices survive only if productGroupId is null too. A null
                                // auctionPrices also becomes an empty map through the elvis.
                                estimate.auctionPrices
                            } else {
                                null
                            } ?: LinkedHashMap(),
                        ),
                    )
                    else -> {}
                }
            },
            updatedAt = Date(),
        )
    }.save()

    /**
     * Prices are touched only when the Checkout entry exists and has a productGroupId, and
     * putAuctionPrice files the amount for productId under that group. The copy that is then saved
     * changes only updatedAt, so any price change comes from what putAuctionPrice itself does.
     */
    override fun setProductPrice(productId: String, amountInCents: Long): NordaVanUI = resource.currentModel.run {
        estimateState?.productGroupId?.let { groupId ->
            estimateState?.putAuctionPrice(groupId, productId, amountInCents)
        }
        copy(updatedAt = Date())
    }.save()

    override fun setEstimation(
        selectedProduct: EstimatedProduct,
        estimationTTL: Int?,
        estimationReceivedAt: Date,
        keepEstimationRadio: Int?,
        estimationFormattedPrice: String?,
        estimationPrice: Int?,
        estimationCurrencyCode: String?,
        withSurge: Boolean,
        estimatedPaymentConfig: EstimatedVehiclePaymentConfig?,
        noisyOptimus: Boolean,
    ): NordaVanUI {
        // clearPaymentSelection runs on the edited copy before save(), so the stored model holds
        // the new estimate and no payment token. A later setGPayToken call sets one again.
        return resource.currentModel
            .run {
                copy(
                    builderScreenStates = HashMap(builderScreenStates).apply {
                        when (val checkout = get(NavigationSource.Journey.Builder.Checkout)) {
                            // A new Checkout starts with no charge code. The update branch below
                            // leaves an existing charge code, labels, product list and other
                            // unlisted fields as they were.
                            null -> put(
                                NavigationSource.Journey.Builder.Checkout,
                                NordaVanEvent.Checkout(
                                    selectedProduct = selectedProduct,
                                    chargeCode = null,
                                    estimationTTLInSeconds = estimationTTL,
                                    estimationReceivedAt = estimationReceivedAt,
                                    keepEstimationRadio = keepEstimationRadio,
                                    estimationFormattedPrice = estimationFormattedPrice,
                                    estimationPrice = estimationPrice,
                                    estimationCurrencyCode = estimationCurrencyCode,
                                    estimationWithSurge = withSurge,
                                    estimatedPaymentConfig = estimatedPaymentConfig,
                                    noisyOptimus = noisyOptimus,
                                ),
                            )
                            is NordaVanEvent.Checkout -> put(
                                NavigationSource.Journey.Builder.Checkout,
                                checkout.copy(
                                    selectedProduct = selectedProduct,
                                    estimationTTLInSeconds = estimationTTL,
                                    keepEstimationRadio = keepEstimationRadio,
                                    estimationFormattedPrice = estimationFormattedPrice,
                                    estimationPrice = estimationPrice,
                                    estimationCurrencyCode = estimationCurrencyCode,
                                    estimationReceivedAt = estimationReceivedAt,
                                    estimationWithSurge = withSurge,
                                    estimatedPaymentConfig = estimatedPaymentConfig,
                                    noisyOptimus = noisyOptimus,
                                ),
                            )
                            else -> {}
                        }
                    },
                    updatedAt = Date(),
                )
            }
            .clearPaymentSelection()
            .save()
    }

    override fun setEstimationTimes(
        estimationTTL: Int?,
        estimationReceivedAt: Date?,
    ): NordaVanUI = resource.currentModel
        .run {
            copy(
                builderScreenStates = HashMap(builderScreenStates).apply {
                    // A plain as? cast is used instead of estimateState, so anything under the
                    // Checkout key that is not a Checkout is replaced by a new one holding only
                    // the two times. Both arguments may be null and are written as given.
                    put(
                        NavigationSource.Journey.Builder.Checkout,
                        (get(NavigationSource.Journey.Builder.Checkout) as? NordaVanEvent.Checkout).orDefault(
                            create = { NordaVanEvent.Checkout(selectedProduct = null, estimationTTLInSeconds = estimationTTL, estimationReceivedAt = estimationReceivedAt) },
                            update = {
                                copy(
                                    estimationTTLInSeconds = estimationTTL,
                                    estimationReceivedAt = estimationReceivedAt,
                                )
                            },
                        ),
                    )
                },
                updatedAt = Date(),
            )
        }
        .save()

    /**
     * The suggestion becomes the destination, tagged with the given source.
     */
    override fun setLocationWithSource(location: SuggestedLocation, source: LocationSource): NordaVanUI {
        return setDestination(NordaVanUILocation(location = location, source = source))
    }

    override fun setDestination(destination: NordaVanUILocation): NordaVanUI {
        return resource.currentModel
            .copy(destination = destination, updatedAt = Date())
            .save()
    }

    /**
     * Clears only the destination and refreshes updatedAt. The Checkout entry with its estimate
     * stays in the map.
     */
    override fun resetEstimation() {
        resource.currentModel
            .copy(destination = null, updatedAt = Date())
            .save()
    }

    /**
     * Runs two separate saves in order. setChargeCode reads the model setLabels just stored, so it
     * finds the Checkout that setLabels put under the key and clears its charge code.
     */
    override fun reset() {
        setLabels(emptyList())
        setChargeCode(null)
    }

    override fun resetRefinements() {
        // Only moves the current builder screen back to Checkout; the refinements list is not
        // changed here.
        setState(NavigationSource.Journey.Builder.Checkout)
    }

    /**
     * Delegates entirely to the resource, with no copy or updatedAt involved.
     */
    override fun clear() = resource.reset()

    override fun setState(state: NavigationSource): NordaVanUI {
        // Changes which builder screen is current; the per-screen entries in builderScreenStates
        // stay as they were.
        return resource.currentModel.copy(currentBuilderScreen = state, updatedAt = Date()).save()
    }

    /**
     * Works like setSourceState, but on the EditJourney entry and starting from
     * altSelectedScreenState.
     */
    override fun setSource(source: NavigationSource): NordaVanUI {
        return resource.currentModel.run {
            copy(
                builderScreenStates = HashMap(builderScreenStates).apply {
                    put(
                        NavigationSource.Journey.Builder.EditJourney,
                        altSelectedScreenState.orDefault(
                            create = { NordaVanEvent.EditJourney(source) },
                            update = { copy(source = source) },
                        ),
                    )
                },
                updatedAt = Date(),
            )
        }.save()
    }

    /**
     * A null startAt is stored as is, which clears any earlier start time in an existing Checkout.
     */
    override fun setStartAt(startAt: Date?): NordaVanUI {
        return resource.currentModel.run {
            copy(
                builderScreenStates = HashMap(builderScreenStates).apply {
                    put(
                        NavigationSource.Journey.Builder.Checkout,
                        estimateState.orDefault(
                            create = { NordaVanEvent.Checkout(startAt = startAt) },
                            update = { copy(startAt = startAt) },
                        ),
                    )
                },
                updatedAt = Date(),
            )
        }.save()
    }

    /**
     * Stores from as the Checkout entry's navigationSource. When estimateState is null, the entry
     * is created from it.
     */
    override fun setFromState(from: NavigationSource): NordaVanUI {
        return resource.currentModel.run {
            copy(
                builderScreenStates = HashMap(builderScreenStates).apply {
                    put(
                        NavigationSource.Journey.Builder.Checkout,
                        estimateState.orDefault(
                            create = { NordaVanEvent.Checkout(navigationSource = from) },
                            update = { copy(navigationSource = from) },
                        ),
                    )
                },
                updatedAt = Date(),
            )
        }.save()
    }

    /**
     * The point goes into suggestedOrigin of the Checkout entry, not into the model's origin; null
     * clears it.
     */
    override fun setPoint(point: Point?): NordaVanUI {
        return resource.currentModel.run {
            copy(
                builderScreenStates = HashMap(builderScreenStates).apply {
                    put(
                        NavigationSource.Journey.Builder.Checkout,
                        estimateState.orDefault(
                            create = { NordaVanEvent.Checkout(suggestedOrigin = point) },
                            update = { copy(suggestedOrigin = point) },
                        ),
                    )
                },
                updatedAt = Date(),
            )
        }.save()
    }

    /**
     * Replaces only the stop of the current origin and keeps its location and source. With no
     * origin, a new one holding just the stop is created. Saving goes through setOrigin, so
     * updatedAt is refreshed.
     */
    override fun setStop(stop: Stop): NordaVanUI {
        return setOrigin(
            resource.currentModel.origin.orDefault({ NordaVanUILocation(location = null, stop = stop) }, { copy(stop = stop) }),
        )
    }

    /**
     * source is used only when a new destination is created. An existing destination keeps its own
     * source and gets only the new stop.
     */
    override fun setStopWithSource(stop: Stop, source: LocationSource): NordaVanUI {
        return setDestination(
            resource.currentModel.destination.orDefault({ NordaVanUILocation(location = null, stop = stop, source = source) }, { copy(stop = stop) }),
        )
    }

    /**
     * Replaces the whole origin; setStop and setPointLocation both finish here.
     */
    override fun setOrigin(origin: NordaVanUILocation): NordaVanUI {
        return resource.currentModel
            .copy(origin = origin, updatedAt = Date())
            .save()
    }

    override fun setServiceType(serviceType: ServiceType): NordaVanUI {
        return resource.currentModel.copy(serviceType = serviceType).save()
    }

    /**
     * This stores the model exactly as given, with no updatedAt refresh, just as
     * setNordaVanUI does through save().
     */
    override fun updateNordaVanUI(nordaVanUI: NordaVanUI): NordaVanUI {
        resource.currentModel = nordaVanUI
        return nordaVanUI
    }

    override fun setNordaVanUI(nordaVanUI: NordaVanUI): NordaVanUI {
        return nordaVanUI.save()
    }

    /**
     * Each read drops the ConfirmPickup entry, stamps a new updatedAt and saves that copy as
     * current, so reading this property writes a new model back to the resource.
     */
    override val nordaVanUI: NordaVanUI
        get() = resource.currentModel.let { nordaVanUI ->
            nordaVanUI.copy(
                builderScreenStates = HashMap(nordaVanUI.builderScreenStates).apply {
                    // Drop the pickup confirmation state
                    remove(NavigationSource.Journey.Builder.ConfirmPickup)
                },
                updatedAt = Date(),
            ).save()
        }

    /**
     * index counts within intermediateStops only, so 0 is the first stop after the origin. The new
     * location is built from the stop alone, with its other fields at their defaults.
     */
    override fun setStopAt(index: Int, stop: Stop): NordaVanUI {
        return resource.currentModel.run {
            copy(intermediateStops = intermediateStops.toMutableList().replaceAt(index, NordaVanUILocation(stop = stop)), updatedAt = Date())
        }.save()
    }

    override fun setRalnoRio(ralnoRio: NordaVanRalnoRio?): NordaVanUI {
        return resource.currentModel.copy(ralnoRio = ralnoRio).save()
    }

    /**
     * isForWork and invoiceId are always written together, so a call with a null invoiceId clears
     * any earlier invoice id.
     */
    override fun setWorkInvoice(isForWork: Boolean, invoiceId: String?): NordaVanUI {
        return resource.currentModel.run {
            val updatedBuilderScreenStates = HashMap(builderScreenStates)
            copy(
                builderScreenStates = updatedBuilderScreenStates.apply {
                    val checkout = estimateState.orDefault(
                        create = { NordaVanEvent.Checkout(isForWork = isForWork, invoiceId = invoiceId) },
                        update = { copy(isForWork = isForWork, invoiceId = invoiceId) },
                    )
                    put(NavigationSource.Journey.Builder.Checkout, checkout)
                },
                updatedAt = Date(),
            )
        }.save()
    }

    override fun setPickupDistance(pickup: Point?, distance: Double): NordaVanUI {
        return resource.currentModel.run {
            val updatedBuilderScreenStates = HashMap(builderScreenStates)
            copy(
                builderScreenStates = updatedBuilderScreenStates.apply {
                    val confirmPickup = get(NavigationSource.Journey.Builder.ConfirmPickup) as? NordaVanEvent.ConfirmPickup
                    // A new ConfirmPickup gets the reason LOW_ACCURACY. An existing one keeps its
                    // reason and takes only the new pickup and distanceFromSelectedLocationInMt.
                    val event = confirmPickup.orDefault(
                        create = { NordaVanEvent.ConfirmPickup(reason = PickupReason.LOW_ACCURACY, pickup = pickup, distanceFromSelectedLocationInMt = distance) },
                        update = { copy(pickup = pickup, distanceFromSelectedLocationInMt = distance) },
                    )
                    put(NavigationSource.Journey.Builder.ConfirmPickup, event)
                },
                updatedAt = Date(),
            )
        }.save()
    }

    override fun setPointLocation(point: MeetingPoint?): NordaVanUI {
        val currentSnapshot = resource.currentModel
        // The origin's stop wins, and failing that its location is turned into a Stop through
        // toStop(). With no origin, or one with neither stop nor location, the current model is
        // returned without saving and without a new updatedAt.
        val current = currentSnapshot.origin?.stop ?: currentSnapshot.origin?.location?.let { location -> location.toStop() }
        return if (current != null) {
            // setStop reads the current model again, which matches this snapshot because nothing
            // is saved in between.
            this.setStop(current.copy(meetingPoint = point))
        } else {
            currentSnapshot
        }
    }

    /**
     * Removes only the token; a null paymentInfo stays null.
     */
    fun NordaVanUI.clearPaymentSelection(): NordaVanUI =
        copy(paymentInfo = paymentInfo?.withToken(null))

    /**
     * A non-null receiver is handed to update as its receiver, so update lambdas call copy on the
     * existing value; null runs create instead. Example: a null estimateState in setStartAt gives
     * NordaVanEvent.Checkout(startAt = startAt).
     */
    private inline fun <T> T?.orDefault(create: () -> T, update: T.() -> T): T =
        if (this != null) update.invoke(this) else create.invoke()

    /**
     * Writing resource.currentModel is what makes a setter take effect; a copy built without this
     * call is lost.
     */
    fun NordaVanUI.save(): NordaVanUI {
        resource.currentModel = this
        return this
    }
}
