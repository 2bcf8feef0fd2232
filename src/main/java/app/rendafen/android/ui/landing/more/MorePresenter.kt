/*
 * Presenter for the more screen with nothing beyond BasePresenter behaviour.
 */
package app.rendafen.android.ui.landing.more

import app.rendafen.android.ui.base.BasePresenter

import javax.inject.Inject

class MorePresenter @Inject constructor() : BasePresenter<MoreView>()
