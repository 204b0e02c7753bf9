package com.cydaza.rider.domain.profile

import api.ProfileApiImpl
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.data.user.UserApiDefinition
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import journeytest.StandIn
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.UserRemoteDataSource
import retrofit2.HttpException
import user.toUserUpdate

/** The rider's profile as ProfileModule joins it (API, profile cache, phone prefixes cache), and the airline card saved on it. */
@RunWith(RobolectricTestRunner::class)
class ProfileResourceTest {

    /**
     * The test expects the "+52" prefix to give the detected code "MX" below; newId gives each
     * instance its own email.
     */
    private val rider = StandIn().apply { user.mobileCountryCode = "+52"; user.email = "ana-${backend.newId()}@mail.test" }
    private val clock = ClockModule().provideClock()
    /**
     * Kept as a field so the test can read what the profile load wrote into this cache.
     */
    private val mobileData = RxTieredCache(listOf(InMemoryCacheDataSource<String, MobileData>(0, clock)))
    private val profiles = ProfileResource(
        ProfileApiImpl(rider.service(ProfileApiDefinition::class)),
        mobileData,
        RxTieredCache(listOf(InMemoryCacheDataSource<String, DomainUserProfile>(0, clock))),
    )
    private val users = UserRemoteDataSource(
        rider.service(UserApiDefinition::class),
        rider.service(PatchUserApiDefinition::class),
        rider.service(CurrentUserApiDefinition::class),
    )

    /**
     * Counts only profile requests carrying this rider's bearer token, so other traffic on the
     * shared server is left out.
     */
    private fun profileGets() = rider.server.received.count { it.path.endsWith("user/profile") && it.header("Authorization") == "Bearer ${rider.token}" }

    @Test
    fun profileLoadsOnceAndKeepsTheRidersPrefixes() {
        val profile = profiles.loadProfile().blockingFirst()
        // The second load must come from the profile cache; the count of 1 below checks it.
        profiles.loadProfile().blockingFirst()

        assertEquals(rider.user.id, profile.user.id)
        assertEquals("MX", profile.mobileData.detectedCode)
        assertEquals("MX", mobileData.getReactive("current_mobile_data").blockingFirst().detectedCode)
        assertEquals(listOf("Iberia Plus", "Flying Blue", "LifeMiles"), profile.loyaltyPrograms.map { it.name })
        assertEquals(1, profileGets())
    }

    @Test
    fun anAirlineCardIsSavedOnlyForAProgrammeOffered() {
        val user = profiles.loadProfile().blockingFirst().user

        // runCatching keeps the refused update's HttpException as a value instead of failing the
        // test.
        val unknown = runCatching {
            users.updateUser(user.copy(userLoyaltyProgram = UserLoyaltyProgram("123", "no_such_airline")).toUserUpdate()).blockingFirst()
        }.exceptionOrNull()
        val saved = users.updateUser(user.copy(userLoyaltyProgram = UserLoyaltyProgram("IB-998877", "iberia_plus")).toUserUpdate()).blockingFirst()
        // fetchProfile goes to the API even after the cached load, which is why the request count
        // reaches 2.
        val refreshed = profiles.fetchProfile(saved).blockingFirst()

        assertEquals(422, (unknown as HttpException).code())
        assertEquals(UserLoyaltyProgram("IB-998877", "iberia_plus"), refreshed.user.userLoyaltyProgram)
        assertEquals(2, profileGets())
    }
}
