/*
 * Marker type used as the key under which this screen's saved state is read.
 */
package app.company.usersection

import presentation.base.StatefulScreen

interface MyCompanyUserSectionViewModelKey : StatefulScreen
