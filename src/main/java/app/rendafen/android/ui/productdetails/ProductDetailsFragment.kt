/*
 * Shows one product's details and lets the user pick a variant and set its cart quantity. onCreate
 * reads the arguments, onActivityCreated injects and attaches the presenter, and initViews asks it
 * for the details. The presenter calls back showProductDetails, which builds a chain of lists:
 * origin, then unit of measure, then size, then service. Each click rebuilds the next list and
 * hides the deeper ones. Size and service clicks fill the selected* fields that the counter
 * buttons and addToCart read, and onCartSuccess redraws the counter and asks for fresh cart data.
 */
package app.rendafen.android.ui.productdetails

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddToCartResponse
import app.rendafen.android.business.data.responses.ProductDetailsResponse
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.landing.FragmentClickListener
import app.rendafen.android.ui.productdetails.adapter.OriginListSelectionAdapter
import app.rendafen.android.ui.productdetails.adapter.ServicesListSelectionAdapter
import app.rendafen.android.ui.productdetails.adapter.SizeListSelectionAdapter
import app.rendafen.android.ui.productdetails.adapter.UomListSelectionAdapter
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.loadImg
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible

import com.makeramen.roundedimageview.RoundedImageView

import javax.inject.Inject

/**
 * Implements ProductDetailsView so the presenter can call back showProductDetails, onCartSuccess,
 * displayLoader, hideLoader and showCartCount once attachView has run.
 */
class ProductDetailsFragment : BaseFragment(), ProductDetailsView {

    companion object {

        /**
         * Argument keys written by both newInstance overloads and read back in onCreate.
         */
        const val BUNDLE_ITEM_NAME = "BUNDLE_ITEM_NAME"
        const val BUNDLE_ITEM_CODE = "BUNDLE_ITEM_CODE"
        const val BUNDLE_CATEGORY_CODE = "BUNDLE_CATEGORY_CODE"
        const val BUNDLE_TYPE_CODE = "BUNDLE_TYPE_CODE"
        const val BUNDLE_IS_FROM_HOME = "BUNDLE_IS_FROM_HOME"

        /**
         * Takes the type code before the category code and sets BUNDLE_IS_FROM_HOME to true, so
         * onCreate also reads the item code and initViews uses the three-argument details request.
         */
        fun newInstance(productTypeCode: String, productCategoryCode: String, productName: String,itemCode: String): ProductDetailsFragment {
            val bundle = Bundle()
            bundle.putString(BUNDLE_ITEM_CODE,itemCode)
            bundle.putString(BUNDLE_ITEM_NAME, productName)
            bundle.putString(BUNDLE_TYPE_CODE, productTypeCode)
            bundle.putString(BUNDLE_CATEGORY_CODE, productCategoryCode)
            bundle.putBoolean(BUNDLE_IS_FROM_HOME, true)
            val fragment = ProductDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Takes the category code before the type code, the reverse of the other overload. It puts
         * no item code and no flag, so onCreate reads the flag's default of false and itemCode
         * stays uninitialized.
         */
        fun newInstance(productCategoryCode: String, productTypeCode: String, productName: String): ProductDetailsFragment {
            val bundle = Bundle()

            bundle.putString(BUNDLE_CATEGORY_CODE, productCategoryCode)
            bundle.putString(BUNDLE_TYPE_CODE, productTypeCode)
            bundle.putString(BUNDLE_ITEM_NAME, productName)
            val fragment = ProductDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * FragmentClickListener or the cast throws ClassCastException.
     */
    private lateinit var fragmentClickListener: FragmentClickListener

    /**
     * Each list adapter is built again on every click one level up in showProductDetails, so these
     * fields hold only the latest one.
     */
    private lateinit var sizeAdapter: SizeListSelectionAdapter
    private lateinit var servicesAdapter: ServicesListSelectionAdapter

    private lateinit var originAdapter: OriginListSelectionAdapter
    private lateinit var uomAdapter: UomListSelectionAdapter

    /**
     * Comes from the chosen size and is sent with addProductItem. isProductGrilled comes from the
     * whole response and is compared with the stored cart flag.
     */
    private var isGrilled: Boolean = false

    /**
     * Assigned only in the size click handler; addToCart checks isInitialized so that nothing is
     * sent before a size is picked.
     */
    private lateinit var selectedItemCode: String

    /**
     * The absolute quantity sent to the presenter, not a change. For example, a size whose
     * quantity is 2 followed by one plus click sends 3.
     */
    private var selectedQuantity = 0
    private var selectedServiceId = 0
    /**
     * Unit price from the last size or service click, read by updatePrice.
     */
    private var selectedPrice = 0.0

    /**
     * Initialized only when isFromHome is true; initViews reads it only on that branch.
     */
    private lateinit var itemCode: String
    private lateinit var itemName: String
    private lateinit var productTypeCode: String
    private lateinit var productCategoryCode: String
    private var isProductGrilled: Boolean = false

    /**
     * Injected in onActivityCreated, so no method may use it before that point.
     */
    @Inject
    lateinit var presenter: ProductDetailsPresenter

    private var isFromHome: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentClickListener = context as FragmentClickListener
    }

    /**
     * Injection must come before attachView, and both before initViews, because initViews calls
     * the presenter at once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        showContent()
        fragmentClickListener.onSelectBottomBar(6)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` calls require name, type and category in the arguments; both factories always
        // put them, but a bare instance would throw here.
        itemName = requireArguments().getString(BUNDLE_ITEM_NAME)!!
        productTypeCode = requireArguments().getString(BUNDLE_TYPE_CODE)!!
        productCategoryCode = requireArguments().getString(BUNDLE_CATEGORY_CODE)!!
        isFromHome = requireArguments().getBoolean(BUNDLE_IS_FROM_HOME, false)
        if (isFromHome) itemCode = requireArguments().getString(BUNDLE_ITEM_CODE)!!
    }

    /**
     * initViews runs here as well, so the details are requested again each time the fragment
     * starts, and setOnClickListener replaces the earlier listeners rather than adding more.
     */
    override fun onStart() {
        super.onStart()
        initViews()
    }

    /**
     * Sets the host's title to the argument name, requests details with or without the item code,
     * and wires the five cart buttons.
     */
    private fun initViews(){
        fragmentClickListener.onProductSelected(itemName)
        if (isFromHome){
            presenter.getProductDetails(productTypeCode,productCategoryCode,itemCode)
        } else {
            presenter.getProductDetails(productTypeCode,productCategoryCode)
        }
        // Every path that goes on to addToCart first raises selectedQuantity by one, so the
        // request carries the new total.
        requireView().findViewById<Button>(R.id.btn_AddToCart).setOnClickListener {
            // CART_COUNT is stored only after a cart fetch; until then the cart counts as empty.
            val prefGrilledResult = Rendafen.appContext.appPref.getInteger("CART_COUNT") ?: 0
            if (prefGrilledResult > 0){
                // The cart can't hold grilled and non-grilled items together
                if (isProductGrilled == Rendafen.appContext.appPref.getBoolean("PREF_IS_GRILLED_CART_ITEM",false)){
                    selectedQuantity ++
                    addToCart()
                } else {
                    showDialogue()
                }
            } else {
                selectedQuantity ++
                addToCart()
            }
        }

        // btn_Counter_Minus and removeItem behave the same, as do btn_Counter_Addition and
        // addItem; they are two sets of controls for one shared selectedQuantity.
        requireView().findViewById<ConstraintLayout>(R.id.btn_Counter_Minus).setOnClickListener {
            // A quantity of 0 is not decreased further. updatePrice treats anything at or below
            // zero as a zero total.
            if(selectedQuantity > 0) {
                selectedQuantity --
                addToCart()
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_Counter_Addition).setOnClickListener {
            selectedQuantity ++
            addToCart()
        }

        // Same guard as the other minus control: a quantity of zero is left unchanged and no
        // request is sent.
        requireView().findViewById<Button>(R.id.removeItem).setOnClickListener {
            if(selectedQuantity > 0) {
                selectedQuantity --
                addToCart()
            }
        }
        requireView().findViewById<Button>(R.id.addItem).setOnClickListener {
            selectedQuantity ++
            addToCart()
        }
    }

    /**
     * Both branches send the same request, so login state does not change what is sent.
     * selectedItemCode is lateinit and is only set by a size click, so a counter click before a
     * size is chosen sends nothing.
     */
    private fun addToCart(){
        if (!::selectedItemCode.isInitialized) return
        val userLoggedIn = LoggedUser.getInstance().isUserLoggedIn
        if (userLoggedIn){
            presenter.addProductItem(isGrilled, selectedItemCode, selectedQuantity, selectedServiceId)

        } else {
            presenter.addProductItem(isGrilled, selectedItemCode, selectedQuantity, selectedServiceId)

        }

    }

    /**
     * Uses only the first category; categories[0] throws if the response has none. Every branch
     * below first hides the sections deeper than the one just filled, so stale choices from an
     * earlier pick are never left showing.
     */
    override fun showProductDetails(detailsResponse: ProductDetailsResponse) {
        isProductGrilled = detailsResponse.isGrilled
        val productCategory = detailsResponse.categories[0]


        // The image is loaded from the category's image path added to a fixed prefix.
        requireView().findViewById<RoundedImageView>(R.id.imgProductItem).loadImg("http://shop.example" + productCategory.productCategoryImage)
        // With no products there is nothing to choose, so every selection section and the cart
        // area stay hidden.
        if (productCategory.product.isNullOrEmpty()){
            requireView().findViewById<LinearLayout>(R.id.llOrigin).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llUOM).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llSize).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
            requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeGone()
        } else {
            // At first only the origin list is shown; later sections appear as the user makes each
            // choice.
            requireView().findViewById<LinearLayout>(R.id.llOrigin).makeVisible()
            requireView().findViewById<LinearLayout>(R.id.llUOM).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llSize).makeGone()
            requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
            requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeGone()
            originAdapter = OriginListSelectionAdapter(productCategory.product)
            requireView().findViewById<RecyclerView>(R.id.rvSelectOrigin)!!.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
            requireView().findViewById<RecyclerView>(R.id.rvSelectOrigin)!!.setAdapter(originAdapter)
            // Picking an origin hides unit, size, service and cart, then shows a unit list built
            // from that origin's uomCodes, if there are any.
            originAdapter.onItemClick = { selectedOrigin: ProductDetailsResponse.Category.Product ->
                if (selectedOrigin.uomCodes.isNullOrEmpty()){
                    requireView().findViewById<LinearLayout>(R.id.llUOM).makeGone()
                    requireView().findViewById<LinearLayout>(R.id.llSize).makeGone()
                    requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
                    requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeGone()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llUOM).makeVisible()
                    requireView().findViewById<LinearLayout>(R.id.llSize).makeGone()
                    requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
                    requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeGone()

                    uomAdapter = UomListSelectionAdapter(selectedOrigin.uomCodes)
                    requireView().findViewById<RecyclerView>(R.id.rvSelectUOM)!!.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
                    requireView().findViewById<RecyclerView>(R.id.rvSelectUOM)!!.setAdapter(uomAdapter)

                    // Picking a unit shows the size list and the cart area together, but addToCart
                    // still sends nothing until a size click sets selectedItemCode.
                    uomAdapter.onItemClick = { selectedUOM: ProductDetailsResponse.Category.Product.UomCode ->
                        if (selectedUOM.productItems.isNullOrEmpty()){
                            requireView().findViewById<LinearLayout>(R.id.llSize).makeGone()
                            requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
                            requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeGone()
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.llSize).makeVisible()
                            requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
                            requireView().findViewById<ConstraintLayout>(R.id.llAddToCart).makeVisible()

                            // The host title and the product name view both take the name of the
                            // unit's first product item, before any size is chosen.
                            fragmentClickListener.onProductSelected(selectedUOM.productItems[0].itemName)
                            requireView().findViewById<TextView>(R.id.tvProductName).text = selectedUOM.productItems[0].itemName
                            sizeAdapter = SizeListSelectionAdapter(selectedUOM.productItems)
                            requireView().findViewById<RecyclerView>(R.id.rvSelectSize)!!.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
                            requireView().findViewById<RecyclerView>(R.id.rvSelectSize)!!.setAdapter(sizeAdapter)
                            // A size click copies grilled flag, quantity, item code and price from
                            // the size. It resets selectedServiceId to 0 so that a service picked
                            // for an earlier size is not sent with this one.
                            sizeAdapter.onItemClick = { selectedSize: ProductDetailsResponse.Category.Product.UomCode.ProductItem ->
                                isGrilled = selectedSize.isGrilled
                                selectedQuantity = selectedSize.quantity
                                selectedItemCode = selectedSize.itemCode
                                selectedPrice = selectedSize.unitPrice
                                selectedServiceId = 0
                                updatePrice()
                                if(selectedQuantity > 0){
                                    requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
                                    requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeGone()
                                } else {
                                    requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
                                    requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeVisible()
                                }
                                if (selectedSize.productServices.isNullOrEmpty()){

                                    requireView().findViewById<LinearLayout>(R.id.llService).makeGone()
                                } else {

                                    requireView().findViewById<LinearLayout>(R.id.llService).makeVisible()
                                    servicesAdapter = ServicesListSelectionAdapter(selectedSize.productServices,requireActivity())
                                    requireView().findViewById<RecyclerView>(R.id.rvSelectService)!!.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))
                                    requireView().findViewById<RecyclerView>(R.id.rvSelectService)!!.setAdapter(servicesAdapter)
                                    // A service click replaces quantity, service id and price but
                                    // keeps the item code and grilled flag from the size, so the
                                    // request still names the chosen size.
                                    servicesAdapter.onItemClick = { selectedService: ProductDetailsResponse.Category.Product.UomCode.ProductItem.ProductService ->
                                        selectedQuantity = selectedService.quantity
                                        selectedServiceId = selectedService.serviceId
                                        selectedPrice = selectedService.unitPrice

                                        updatePrice()
                                        if(selectedQuantity > 0){
                                            requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
                                            requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeGone()
                                        } else {
                                            requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
                                            requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeVisible()
                                        }

                                    }

                                }

                            }
                        }

                    }
                }

            }
        }

    }

    /**
     * Redraws the counter from the local selectedQuantity, not from the response. It stores the
     * response's grilled flag, which the add-to-cart button later compares with isProductGrilled,
     * and asks the presenter for cart data.
     */
    override fun onCartSuccess(addToCartResponse: AddToCartResponse) {
        if(selectedQuantity > 0){
            requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
            requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeGone()
        } else {
            requireView().findViewById<TextView>(R.id.txt_Count).text = selectedQuantity.toString()
            requireView().findViewById<LinearLayout>(R.id.llt_AddToCartCover).makeVisible()
        }
        Rendafen.appContext.appPref.saveBoolean("PREF_IS_GRILLED_CART_ITEM", addToCartResponse.isGrilled)
        presenter.getCartData()
        updatePrice()
    }

    /**
     * Shows the loader overlay; the presenter pairs this with hideLoader.
     */
    override fun displayLoader() {
        requireView().findViewById<RelativeLayout>(R.id.rlLoader).makeVisible()
    }

    override fun hideLoader() {
        requireView().findViewById<RelativeLayout>(R.id.rlLoader).makeGone()
    }

    /**
     * Passes the cart count on to the host activity, for example to update a badge.
     */
    override fun showCartCount(cartCount: Int) {
        fragmentClickListener.onCartUpdated(cartCount)
    }

    /**
     * The unit line always uses a quantity of 1. The total uses 0 when the quantity is zero or
     * less, and otherwise the quantity itself; for example, a price of 1.5 with a quantity of 3
     * passes (1.5, 3) to calculateProductAmount.
     */
    fun updatePrice(){
        requireView().findViewById<TextView>(R.id.tvUnitAmountValue).text = requireActivity().getString(R.string.kwd_value,
            calculateProductAmount(selectedPrice, 1))
        if (selectedQuantity <= 0){
            requireView().findViewById<TextView>(R.id.tvTotalAmountValue).text = requireActivity().getString(R.string.kwd_value,
                calculateProductAmount(selectedPrice, 0))
        } else {
            requireView().findViewById<TextView>(R.id.tvTotalAmountValue).text = requireActivity().getString(R.string.kwd_value,
                calculateProductAmount(selectedPrice, selectedQuantity))
        }

    }

    /**
     * Yes calls deleteAllCart, then at once raises the quantity and calls addToCart, without
     * waiting for a callback from the delete. No only closes the dialog and leaves quantity and
     * cart as they were.
     */
    private fun showDialogue() {
        val dialog = Dialogs.createCustomDialog(requireView().context, R.layout.dialogue_yes_no, 0, true, true, false)
        dialog.findViewById<TextView>(R.id.tvMessage).text = requireActivity().getString(R.string.grilled_item_in_cart_msg)
        dialog.findViewById<TextView>(R.id.tvYes).setOnClickListener {
            dialog.dismiss()
            presenter.deleteAllCart()
            selectedQuantity++
            addToCart()

        }
        dialog.findViewById<TextView>(R.id.tvno).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Layout resource this fragment supplies to BaseFragment.
     */
    override fun getMainLayout() = R.layout.fragment_product_details
}
