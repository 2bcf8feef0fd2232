/*
 * Injectable presenter for the language screen that adds nothing to BasePresenter.
 */
package app.rendafen.android.ui.language

import app.rendafen.android.ui.base.BasePresenter
import javax.inject.Inject

class LanguagesPresenter @Inject constructor() : BasePresenter<LanguagesView>() {

}
