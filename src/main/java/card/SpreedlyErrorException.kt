package card

import cardapi.SpreedlyErrorApiModel

/** The card vault refused the card; the error names the field and why. */
class SpreedlyErrorException(val error: SpreedlyErrorApiModel?) : Exception(error?.let { "${it.attribute} ${it.message}" })
