/*
 * View contract for the language screen, declaring nothing beyond BaseView.
 */
package app.rendafen.android.ui.language

import app.rendafen.android.ui.base.BaseView

interface LanguagesView : BaseView {

}
