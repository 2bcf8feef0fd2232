/*
 * Builds the more screen. The host activity must implement FragmentClickListener. Once the
 * activity is created, the fragment injects and attaches its presenter, shows its content, passes
 * 5 to the host's onSelectBottomBar and then wires each menu row to open another activity. About
 * and terms both open AboutUsActivity and differ only by the KEY_IS_TERMS flag. Language is opened
 * for a result, tagged with a request code.
 */
package app.rendafen.android.ui.landing.more

import android.content.Context
import android.os.Bundle

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.ui.aboutus.AboutUsActivity
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.branches.list.BranchesActivity
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.language.LanguagesActivity
import app.rendafen.android.ui.notifications.NotificationActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.makeGone

import kotlinx.android.synthetic.main.fragment_more.view.*

import javax.inject.Inject

class MoreFragment : BaseFragment(), MoreView {
    private lateinit var fragmentClickListener: FragmentClickListener

    @Inject
    lateinit var presenter: MorePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement FragmentClickListener,
        // so this fragment can only live inside such an activity.
        fragmentClickListener = context as FragmentClickListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection has to come before attachView, because presenter is lateinit and reading it
        // before injection throws.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        showContent()

        fragmentClickListener.onSelectBottomBar(5)

        initViews()
    }

    private fun initViews() {
        // Only the title of the shared header is used here; the back and done buttons are hidden.
        requireView().btnBack.makeGone()
        requireView().tvTitle.text = getString(R.string.title_more)
        requireView().btn_Done.makeGone()

        requireView().txt_About.setOnClickListener {
            val bundle = Bundle()
            // About passes true under KEY_IS_TERMS and the terms row passes false. AboutUsActivity
            // gets no other hint about which page to show.
            bundle.putBoolean("KEY_IS_TERMS",true)
            ActivitiesManager.goTOAnotherActivityWithBundle(requireContext(), AboutUsActivity::class.java, bundle)
        }

        requireView().txt_Branches.setOnClickListener {
            ActivitiesManager.goTOAnotherActivityWithBundle(requireContext(), BranchesActivity::class.java, Bundle())
        }

        requireView().txt_Language.setOnClickListener {
            // The request code identifies this launch when the language result comes back.
            ActivitiesManager.startActivityForResult(
                requireContext(),
                LanguagesActivity::class.java,
                Bundle(),
                AppConstants.REQUEST_LANGUAGE_SELECTION_MORE
            )
        }

        requireView().txt_Terms.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_TERMS",false)
            ActivitiesManager.goTOAnotherActivityWithBundle(requireContext(), AboutUsActivity::class.java, bundle)
        }

        requireView().txt_Notification.setOnClickListener {
            ActivitiesManager.goTOAnotherActivityWithBundle(
                requireContext(),
                NotificationActivity::class.java,
                Bundle()
            )
        }

        requireView().txt_Guide.setOnClickListener {
            val bundle = Bundle()
            // Tells the walkthrough that it was opened from this screen.
            bundle.putBoolean("BUNDLE_IS_FROM_MORE", true)
            ActivitiesManager.goTOAnotherActivityWithBundle(requireContext(), WalkthroughActivity::class.java, bundle)
        }
    }

    override fun getMainLayout(): Int {
        return R.layout.fragment_more
    }
}
