/*
 * Marker contract that makes the recharge screen a StatefulScreen; it adds no members.
 */
package pellabex

import presentation.base.StatefulScreen

interface PellaBexStateContract : StatefulScreen
