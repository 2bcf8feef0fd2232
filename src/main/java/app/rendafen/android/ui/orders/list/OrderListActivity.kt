/*
 * Shows the signed-in user's orders. On creation the screen injects its presenter, attaches itself
 * as the view, hides the Done button and asks the presenter to fetch orders. When the presenter
 * delivers the list, the screen fills a vertical RecyclerView. Tapping a row opens the details
 * screen with that order and a from-list flag in a bundle.
 */
package app.rendafen.android.ui.orders.list

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.OrderListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.orders.details.OrderDetailsActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.makeGone
import javax.inject.Inject

class OrderListActivity : BaseActivity(), OrderListView {

    @Inject lateinit var presenter: OrderListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        // Injection must come before attachView, because touching the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.title_my_orders)
        findViewById<Button>(R.id.btn_Done).makeGone()
        // The fetch starts only after attachView, so its results have a view to reach.
        presenter.getOrderList()
    }

    override fun showOrderListResponse(orderList: ArrayList<OrderListResponse.Order>) {
        // Each delivery replaces the layout manager, adapter and click handler, so a repeated
        // fetch redraws the list from scratch.
        findViewById<RecyclerView>(R.id.rcv_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = OrderListAdapter(orderList)
        findViewById<RecyclerView>(R.id.rcv_list).adapter = adapter
        // The lambda receives the tapped Order, which goes into the bundle as a Serializable.
        adapter.onItemClick = {
            val bundle = Bundle()
            bundle.putSerializable("BUNDLE_ORDER_DETAILS", it)
            bundle.putSerializable("BUNDLE_IS_FROM_LIST", true)
            ActivitiesManager.goTOAnotherActivityWithBundle(this@OrderListActivity, OrderDetailsActivity::class.java, bundle)
        }
    }
}
