package myplaces

import presentation.base.StatefulScreen

/** The screen that hosts the add-or-update place flow's steps. */
interface AddOrUpdatePlaceView : StatefulScreen
