/*
 * Implements ContactableDriverNavigator by packing the driver's name, photo and phone number into
 * ContactDriverActivity's argument bundle, then asking the activity navigator to open that screen
 * with those extras.
 */
package com.cydaza.rider.presentation.contactdriver

import presentation.contactdriver.ContactableDriverNavigator
import app.navigation2.Navigator2 as ActivityNavigator

class ContactDriverNavigatorImpl(
    private val activityNavigator: ActivityNavigator
) : ContactableDriverNavigator {

    override fun navigateToContactDriver(driverName: String, driverPhoto: String, phoneNumber: String) {
        val arguments = ContactDriverActivity.createArguments(driverName, driverPhoto, phoneNumber)
        activityNavigator.navigateWithOptionsTo(ContactDriverActivity::class.java, arguments)
    }
}
