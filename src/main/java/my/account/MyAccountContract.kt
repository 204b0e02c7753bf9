/*
 * Marker interface that adds nothing to StatefulScreen.
 */
package my.account

import presentation.base.StatefulScreen

interface MyAccountContract : StatefulScreen
