/*
 * Screen that lists stores. onCreate injects the presenter, attaches itself as the presenter's
 * view and then asks for the branch list, and the presenter answers through showBranchesList.
 * Tapping a row opens the details screen with the chosen store passed in a bundle.
 */
package app.rendafen.android.ui.branches.list

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.StoreListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.branches.details.BranchDetailsActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.makeGone

import javax.inject.Inject

class BranchesActivity : BaseActivity(), BranchesView {


    @Inject
    lateinit var presenter: BranchesPresenter

    private fun initViews() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.Branches)
        findViewById<Button>(R.id.btn_Done).makeGone()
        presenter.getBranchList()
    }

    override fun showBranchesList(shoppingAreas: List<StoreListResponse.StoreLists>) {
        // The layout manager and a new adapter are set each time a list arrives, so a later call
        // replaces the earlier rows.
        findViewById<RecyclerView>(R.id.rvBranchesList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = BranchListAdapter(shoppingAreas, this)
        findViewById<RecyclerView>(R.id.rvBranchesList).adapter = adapter
        // The store goes into the bundle as Serializable under BUNDLE_BRANCH_DETAILS, so the
        // details screen must read it back under that same key.
        adapter.onItemClick = {
            val bundle = Bundle()
            bundle.putSerializable("BUNDLE_BRANCH_DETAILS", it)
            ActivitiesManager.goTOAnotherActivityWithBundle(this, BranchDetailsActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branches)
        // Injection must come before attachView, because presenter is a lateinit field and reading
        // it earlier throws.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        // initViews starts the request, so it runs only after attachView, letting the presenter's
        // loading and result callbacks reach this screen.
        initViews()
    }


}
