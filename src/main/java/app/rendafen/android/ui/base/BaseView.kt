/*
 * Callbacks a presenter uses to switch a screen between loading, content, empty, error and
 * no-network states, and to show dialog or popup feedback.
 */
package app.rendafen.android.ui.base

import android.content.Context

interface BaseView {


    fun showLoading()

    fun hideLoading()

    fun showErrorView()

    fun showEmpty()

    fun showContent()

    fun onRetry()

    fun showNoNetwork()

    fun showLoaderDialog()

    fun hideLoaderDialog()




    fun showLoading(context: Context?)

    fun showPop(message: String?)
}
