/*
 * Marks a verification screen, adding nothing beyond StatefulScreen.
 */
package auth.verification

import presentation.base.StatefulScreen

interface VerificationRendering : StatefulScreen
