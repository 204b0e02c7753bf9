/*
 * An empty ViewState class that carries no data or behaviour.
 */
package app.chat.action

import app.viewstate.ViewState

class ChatActionNoOp : ViewState
