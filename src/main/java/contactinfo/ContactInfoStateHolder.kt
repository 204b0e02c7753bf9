package contactinfo

import presentation.base.StatefulScreen

/** Key of the action waiting for the delivery contacts' screen: journey creation resumes when they are filled in. */
interface ContactInfoStateHolder : StatefulScreen
