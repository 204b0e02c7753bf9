package com.cydaza.rider.presentation.category_bar

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.widget.LinearLayout
import androidx.core.view.children
import app.analytics.events.PredictionsFragment
import app.telsalia.PredictionsDeliveryFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import herelocation.HereLocation
import herelocation.HereLocationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The home's category bar (its presenter from the home's component, CategoryBarModule): once the
 * rider is placed it shows one item per category, ride checked; tapping Delivery checks it alone
 * and the home shows the delivery sheet; tapping Ride again brings the predictions sheet back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class CategoryBarTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theHomesBarShowsTheCategoriesDeliveryOpensTheDeliverySheetAndRideBringsThePredictionsBack() {
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val hereStream = rider.app.getOrCreateCurrentUserComponent()!!.hereStream()
        val home = rider.open(LormeRiaActivity::class.java)
        val items = home.findViewById<LinearLayout>(R.id.itemsContainer)!!

        rider.waitUntil(30_000) { hereStream.emit(Result.success(HereLocationResult(HereLocation("Madrid")))); items.childCount == 4 }
        val itemViews = items.children.map { it as CategoryBarItemView }.toList()
        assertEquals(listOf("Ride", "Delivery", "Services", "Help"), itemViews.map { it.contentDescription })
        assertEquals(listOf(true, false, false, false), itemViews.map { it.isChecked })

        itemViews[1].performClick()
        assertEquals(listOf(false, true, false, false), itemViews.map { it.isChecked })
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is PredictionsDeliveryFragment } }

        // The bar is drawn again on each selection: the Ride tab is looked up anew.
        (items.getChildAt(0) as CategoryBarItemView).performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.let { f -> f.any { it is PredictionsFragment } && f.none { it is PredictionsDeliveryFragment } } }
        assertEquals(listOf(true, false, false, false), items.children.map { (it as CategoryBarItemView).isChecked }.toList())
    }
}
