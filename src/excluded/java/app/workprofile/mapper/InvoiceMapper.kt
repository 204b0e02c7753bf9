/*
 * Converts REST invoice and attachment DTOs into domain models; the attachment list is built
 * separately and handed to the invoice mapping, which wraps the invoice as a GuideArticle.
 */
package app.workprofile.mapper

import model.AttachmentModel
import model.GuideArticle
import restmodel.AttachmentsDto
import restmodel.InvoiceDetailsDto

fun InvoiceDetailsDto.toInvoiceModel(attachments: List<AttachmentModel>) =
    invoice.let {
        GuideArticle(
            id = it.id,
            title = it.title,
            body = it.body,
            routeHintUrl = it.url,
            date = it.date,
            attachmentModels = attachments
        )
    }

/**
 * A null attachments list yields an empty list, and a null name, contentType or url becomes an
 * empty string.
 */
fun AttachmentsDto.toAttachmentModels() =
    this.attachments?.map {
        AttachmentModel(
            id = it.id,
            size = it.size,
            name = it.name ?: "",
            contentType = it.contentType ?: "",
            url = it.url ?: ""
        )
    } ?: emptyList()
