/*
 * Declares the view type that DeepLinkHandler presents to, adding no members.
 */
package deeplink2

import presentation.base.StatefulScreen

interface DeepLinkView: StatefulScreen
