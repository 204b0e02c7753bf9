/*
 * Checks that PositionsDataSource replaces a saved position when the same address is saved again.
 * It also checks that getClosestPosition only answers for points very near a saved one.
 */
package com.solvovo.passenger.android.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionsDataSourceTest {

    @Test
    fun aPlaceSavedAgainReplacesItsRowAndIsFoundNearby() {
        val positions = PositionsDataSource(ApplicationProvider.getApplicationContext())
        positions.open()

        positions.savePosition(4.6500, -74.0500, "Calle 1", "Chico", "Bogota", "DC", "CO", 1)
        // Same address with slightly moved coordinates; the table still holds two rows afterwards,
        // not three.
        val again = positions.savePosition(4.6501, -74.0501, "Calle 1", "Chico", "Bogota", "DC", "CO", 1)
        positions.savePosition(4.7000, -74.1000, "Calle 2", "Suba", "Bogota", "DC", "CO", 1)

        assertEquals(listOf("Calle 1", "Calle 2"), positions.allPositions.map { it.address!! }.sorted())
        // The query point is 0.0004 and 0.0002 degrees off the second save, whose id must be
        // returned.
        assertEquals(again.id, positions.getClosestPosition(4.6505, -74.0503)!!.id)
        // About a hundredth of a degree north of the saved points is expected to be too far to
        // match.
        assertNull(positions.getClosestPosition(4.6600, -74.0500))
        positions.close()
    }
}
