/*
 * View contract for the more screen, adding nothing to BaseView.
 */
package app.rendafen.android.ui.landing.more

import app.rendafen.android.ui.base.BaseView

interface MoreView : BaseView
