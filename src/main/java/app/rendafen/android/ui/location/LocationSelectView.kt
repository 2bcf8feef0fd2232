/*
 * Callbacks through which the location presenter shows delivery or pickup options, or an empty
 * state for either kind.
 */
package app.rendafen.android.ui.location

import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.ui.base.BaseView

interface LocationSelectView : BaseView {
    fun showDeliveryLocations(it: DeliveryOptionsResponse?)
    fun showPickUpLocations(deliveryOptionsResponse: DeliveryOptionsResponse?)
    fun showDeliveryEmpty()
    fun showPickUpEmpty()
}
