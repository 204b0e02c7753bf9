/*
 * Converts parsed action options into ActionOption objects, copying fields unchanged except style,
 * which ActionStyle.fromValue resolves from its raw string.
 */
package app.actions2

import app.actions.ActionOption
import app.actions.ActionStyle

fun List<ActionOptionApiModel>.mapActionOptions() = map { it.mapActionOption() }

fun ActionOptionApiModel.mapActionOption() = ActionOption(
    actionId = actionId,
    deeplink = deeplink,
    trackId = trackId,
    text = text,
    style = ActionStyle.fromValue(style)
)
