/*
 * Turns a parsed action request into ActionRequested, normalizing the image URL and mapping the
 * options list and optional extra action through mapActionOption.
 */
package app.actions2

import app.actions.ActionRequested
import scheduling.normalize

internal fun ActionRequestedApiModel.toDomain() = ActionRequested(
    imageUrl = this.imageUrl?.normalize(),
    title = this.title,
    message = this.message,
    trackId = this.trackId,
    actions = this.actions.mapActionOptions(),
    extraAction = this.extraAction?.mapActionOption()
)
