/*
 * Marker interface whose class serves as the key for reading onboarding view state.
 */
package onboarding2

import presentation.base.StatefulScreen

interface NewUserOnboardingKey : StatefulScreen
