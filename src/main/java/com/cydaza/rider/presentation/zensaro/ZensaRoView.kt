/*
 * Its class is the key for both the saved input state and the returned result.
 */
package com.cydaza.rider.presentation.zensaro

import presentation.base.StatefulScreen

interface ZensaRoView : StatefulScreen
