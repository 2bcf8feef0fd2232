package app.rendafen.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A landing tab: shows getMainLayout() and leaves BaseView's states to its BaseActivity.
 */
abstract class BaseFragment : Fragment(), BaseView {

    /**
     * Inflated in onCreateView without being attached to the container.
     */
    abstract fun getMainLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getMainLayout(), container, false)

    /** Called when the tab is shown again. */
    open fun onResumeFragment() {}

    /** Kept past onDetach: an answer that comes after a tab switch still hides the loader its tab showed. */
    private var baseActivity: BaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host is not a BaseActivity, and then every BaseView call below does
        // nothing.
        baseActivity = context as? BaseActivity
    }

    override fun showLoading() { baseActivity?.showLoading() }

    override fun hideLoading() { baseActivity?.hideLoading() }

    /**
     * The context is passed on, but BaseActivity ignores it.
     */
    override fun showLoading(context: Context?) { baseActivity?.showLoading(context) }

    override fun showLoaderDialog() { baseActivity?.showLoaderDialog() }

    override fun hideLoaderDialog() { baseActivity?.hideLoaderDialog() }

    override fun showPop(message: String?) { baseActivity?.showPop(message) }

    override fun showErrorView() { baseActivity?.showErrorView() }

    override fun showNoNetwork() { baseActivity?.showNoNetwork() }

    override fun showEmpty() {}

    override fun showContent() {}

    override fun onRetry() {}
}
