/*
 * A marker type joining the work profile screen to StatefulScreen.
 */
package analytics.overview

import presentation.base.StatefulScreen

interface WorkProfileFeature : StatefulScreen
