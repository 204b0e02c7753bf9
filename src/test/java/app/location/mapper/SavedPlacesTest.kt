/*
 * Exercises the remote saved-places repository against the in-process stub server, signing up
 * fresh riders in each test so that their places never mix. repositoryOfNewRider creates a rider
 * and opens a session for it. It then wires a Retrofit locations API carrying that session's
 * access token into a RemoteLocationsRepository. place builds the Location that a rider adds. Each
 * test adds places through one rider's repository and then lists, moves, deletes or matches them
 * through the same repository or another rider's, checking that each rider sees and deletes only
 * their own places.
 */
package app.location.mapper

import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import locations.LocationsUseCase
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.StandInHost
import stubserver.StubServer
import userlocation.CheckForDuplicateFavouritesUseCase

/** The rider's saved places (home, work, favourites) as the places screens list, add, edit and delete them. */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesTest {

    /**
     * start() runs before running is read on the next line, and the !! there throws if no server
     * is running; the returned url is the base of every API built here.
     */
    private val url = StubServer.start()
    private val state = StubServer.running!!.state

    private fun repositoryOfNewRider(): RemoteLocationsRepository {
        val id = state.newId()
        // The phone is "6" plus at most the first eight digits found in the fresh id, so an id
        // such as u-0042-9917 gives 600429917; the email also embeds the whole id.
        val rider = state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}")
        // The HTTP client carries this rider's session token, so every call through the returned
        // repository acts as this rider and no other.
        val api = ApiServiceFactory(url, StandInHost.client(state.openSession(rider).accessToken)).createService(LocationsApiDefinition::class)
        return RemoteLocationsRepository(api)
    }

    /**
     * The id is left null and the street is derived from the name; tests use the id on the
     * Location that addUserLocation emits back.
     */
    private fun place(name: String, tag: String?, point: Point) =
        Location(null, name, "$name street", null, "1", "Madrid", "ES", null, null, tag, point, true, false, null)

    @Test
    fun savedPlacesAreListedForTheirRiderOnly() {
        val ana = repositoryOfNewRider()
        val other = repositoryOfNewRider()

        // home keeps the Location emitted by the add call, because its id is the one compared with
        // the listed entry below.
        val home = ana.addUserLocation(place("Home", "home", Point(40.42, -3.70))).blockingFirst()
        ana.addUserLocation(place("Gym", null, Point(40.43, -3.69))).blockingFirst()
        other.addUserLocation(place("Office", "work", Point(40.45, -3.68))).blockingFirst()

        val saved = LocationsUseCase(ana).execute().blockingFirst()
        // The list keeps the order of adding, the tagless Gym keeps a null tag, and the other
        // rider's Office is absent.
        assertEquals(listOf("Home" to "home", "Gym" to null), saved.map { it.name to it.tag })
        assertEquals(home.id, saved[0].id)
        // The point was added with two arguments, but the expected value spells out 0f as its
        // third.
        assertEquals(Point(40.42, -3.70, 0f), saved[0].point)
        assertEquals(listOf("Office"), other.getUserLocations().blockingFirst().map { it.name })
    }

    @Test
    fun aMovedPinIsKeptAndADeletedPlaceLeavesTheListButNotAnotherRidersPlace() {
        val ana = repositoryOfNewRider()
        val other = repositoryOfNewRider()
        val work = ana.addUserLocation(place("Work", "work", Point(40.45, -3.68))).blockingFirst()
        val theirs = other.addUserLocation(place("Gym", null, Point(40.43, -3.69))).blockingFirst()

        // updateUserLocation is awaited as a completion before the list is read, so the read sees
        // the moved pin and the new second address line.
        ana.updateUserLocation(work.copy(point = Point(40.46, -3.67), addressLine2 = "Door B")).blockingAwait()
        val moved = ana.getUserLocations().blockingFirst().single()
        assertEquals(Point(40.46, -3.67, 0f) to "Door B", moved.point to moved.addressLine2)

        // Deleting another rider's place fails with HTTP 404; the cast throws if anything other
        // than an HttpException came out, so that failure also breaks the test.
        assertEquals(404, runCatching { ana.deleteUserLocation(theirs.id!!).blockingFirst() }.exceptionOrNull().let { (it as HttpException).code() })
        // A successful delete emits the removed Location, which is how its name can be checked.
        assertEquals("Work", ana.deleteUserLocation(work.id!!).blockingFirst().name)
        assertEquals(emptyList<Location>(), ana.getUserLocations().blockingFirst())
        assertEquals(listOf("Gym"), other.getUserLocations().blockingFirst().map { it.name })
    }

    @Test
    fun aFavouriteRepeatsASavedPlaceWithItsIdOrAtItsPointOnly() {
        val ana = repositoryOfNewRider()
        val gym = ana.addUserLocation(place("Gym", null, Point(40.43, -3.69))).blockingFirst()
        val duplicates = CheckForDuplicateFavouritesUseCase(ana)

        // The lookup point differs from Gym only by a third value of 12f and still matches, while
        // the check below with a latitude 0.001 away does not.
        assertEquals(gym.id, duplicates.checkByPoint(Point(40.43, -3.69, 12f)).blockingGet().id)
        assertEquals("Gym", duplicates.checkByIdentifier(gym.id!!).blockingGet().name)
        // A missing match errors with NoSuchElementException; map to Any plus onErrorReturn turn
        // that error into its class so assertEquals can compare it.
        assertEquals(NoSuchElementException::class, duplicates.checkByPoint(Point(40.431, -3.69)).map { it as Any }.onErrorReturn { it::class }.blockingGet())
        assertEquals(NoSuchElementException::class, duplicates.checkByIdentifier("place-sol").map { it as Any }.onErrorReturn { it::class }.blockingGet())
    }
}
