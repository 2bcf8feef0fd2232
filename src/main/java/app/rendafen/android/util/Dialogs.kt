/*
 * Builds untitled dialogs from a layout resource with the caller's cancel rules and width, and
 * leaves showing them to the caller.
 */
package app.rendafen.android.util

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window

object Dialogs {

    /**
     * A dialog showing layoutResId, not yet shown; theme 0 keeps the default dialog theme.
     */
    fun createCustomDialog(
        context: Context,
        layoutResId: Int,
        theme: Int,
        cancelable: Boolean,
        cancelableOutside: Boolean,
        isDialogWidthFourFifth: Boolean
    ): Dialog {
        val dialog = Dialog(context, theme)
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutResId)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        // E.g. a 1080-pixel screen gives 864; integer division rounds down.
        val width = if (isDialogWidthFourFifth) context.resources.displayMetrics.widthPixels * 4 / 5
        else ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
