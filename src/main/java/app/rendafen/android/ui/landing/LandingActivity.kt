/*
 * Runs the landing screen: a bottom bar and a header that swap fragments in landing_frag_container
 * and start the login, location, search and filter activities for a result. onCreate injects the
 * presenter, wires the click listeners, fills the location and language labels, and then places
 * the fragment named by the launch intent. Taps go through onClick, which clears the back stack
 * and calls openFragmentPage; that method reuses any fragment already tagged with its class name.
 * Fragments call back through the LandingView and FragmentClickListener overrides to highlight a
 * bottom-bar item, set header titles and update the cart badge. Results from launched activities
 * return in onActivityResult, keyed by AppConstants request codes.
 */
package app.rendafen.android.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.rendafen.android.Rendafen.Companion.appComponent
import app.rendafen.android.Rendafen.Companion.appContext
import app.rendafen.android.R
import app.rendafen.android.business.data.DetailsPageData
import app.rendafen.android.business.data.responses.DashBoardDataResponse.ProductType
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.base.BaseFragment
import app.rendafen.android.ui.landing.account.AccountFragment
import app.rendafen.android.ui.landing.cart.CartFragment
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.landing.more.MoreFragment
import app.rendafen.android.ui.landing.products.ProductsFragment
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.ui.search.SearchActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.LangUtils
import app.rendafen.android.util.LoggedUser
import app.rendafen.android.util.getLanguageString
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeInvisible
import app.rendafen.android.util.makeVisible

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

/**
 * The activity is its own View.OnClickListener, so every bottom-bar and header view shares one
 * onClick dispatcher.
 */
class LandingActivity : BaseActivity(), LandingView, FragmentClickListener,
    View.OnClickListener {
	/**
	 * Set by appComponent.inject in onCreate; any access before that throws, because the property
	 * is lateinit.
	 */
	@Inject
	lateinit var presenter: LandingPresenter

	/**
	 * Set true only when a fragment reports page 6. The products taps and pages 1, 3, 4 and 5
	 * reset it to false.
	 */
	private var isProductsSelected = false
	private var currentFragment: Fragment? = null
	/**
	 * Holds the currentPage value from before the latest bottom-bar tap.
	 */
	private var previousPage = 1
	/**
	 * onClick sets this to 1 for both home and products, 2 for cart, 4 for profile and 5 for more.
	 */
	private var currentPage = 1
	private var defaultProductTypeId: ProductType? = null
	/**
	 * Written by onProductTypeClick.
	 */
	private var selectedProductTypeId: ProductType? = null
	/**
	 * Starts true, so during onCreate setLocation reopens Home rather than Products. Page 1 sets
	 * it true, pages 2 and 6 set it false, and the search tap passes it to SearchActivity.
	 */
	private var isHomeSelected = true
	/**
	 * Title for the product details header; it stays empty until onProductSelected stores a name.
	 */
	private var selectedProductName: String = ""

	//onCreate
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_landing)
		// Injection runs before attachView and initViews because initViews can call
		// presenter.updateLogin and, through setLocation, presenter.getSelectedLocation.
		appComponent.inject(this)
		presenter.attachView(this)
		initViews()

		// Runs after initViews. If setLocation has already added a fragment with the requested
		// tag, this step replaces nothing.
		instantiateFragment()

		val btnLanguage = findViewById<Button>(R.id.btn_Language)
		btnLanguage.makeVisible()
	}

	private fun instantiateFragment() {
		if (intent != null) {

			// The extra holds a fully qualified fragment class name. It serves as both the class
			// to instantiate and the fragment tag, so later findFragmentByTag calls can find the
			// fragment.
			val fragName = intent.getStringExtra("FRAGMENT_NAME_TAG")
			val openFrag = supportFragmentManager.findFragmentByTag(fragName)
			if (openFrag == null) {
				// Needs FRAGMENT_NAME_TAG to be present; without it, this !! throws a
				// NullPointerException.
				intent.removeExtra(fragName!!)
				// Unlike openFragmentPage, this path hands the new fragment no arguments from the
				// intent extras.
				currentFragment = supportFragmentManager.fragmentFactory.instantiate(
					classLoader,
					fragName
				)

				if (intent.getBooleanExtra("FRAGMENT_ADD_TO_BACK_STACK", false)) {
					supportFragmentManager.beginTransaction()
						.replace(R.id.landing_frag_container, currentFragment!!, fragName).commit()
				} else {
					supportFragmentManager.beginTransaction()
						.replace(R.id.landing_frag_container, currentFragment!!, fragName).commit()
				}
			}
		}
	}

	/**
	 * The home icon, label and wrapper all reach the same onClick branch, so the three act as one
	 * tab. The three products views work the same way.
	 */
	private fun initViews() {
		findViewById<ImageView>(R.id.imgBtnHome).setOnClickListener(this)
		findViewById<TextView>(R.id.tvHome).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.llBtnHome).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.llBtnProducts).setOnClickListener(this)
		findViewById<ImageView>(R.id.imgBtnProducts).setOnClickListener(this)
		findViewById<TextView>(R.id.tvProducts).setOnClickListener(this)
		findViewById<RelativeLayout>(R.id.llBtnCart).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.llBtnProfile).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.llBtnMore).setOnClickListener(this)
		findViewById<ConstraintLayout>(R.id.subtoolbar).setOnClickListener(this)
		findViewById<Button>(R.id.btn_Search).setOnClickListener(this)

		// Runs before instantiateFragment. If a location is saved, this already opens Home or
		// Products.
		setLocation()
		setLanguage()

		// Get token
		FirebaseMessaging.getInstance().token.addOnCompleteListener(
			OnCompleteListener { task ->
				if (!task.isSuccessful) {
					// On failure the listener only logs, and any stored push key stays as it was.
					Log.w("TAG", "Fetching FCM registration token failed", task.exception)
					return@OnCompleteListener
				}
				// Get new FCM registration token
				val token = task.result
				// save token to the pref
				if (appContext.appPref.getString("PREF_PUSH_KEY") == null) {
					// Only the first token is written. Once PREF_PUSH_KEY holds a value, later
					// tokens are not saved here.
					appContext.appPref.saveString("PREF_PUSH_KEY", token!!)
				}
			}
		)

		// A logged-in user has the login refreshed with the session's token on every creation of
		// this activity.
		if (LoggedUser.instance.isUserLoggedIn) {
			// The account!! relies on isUserLoggedIn being true only when an account is set.
			presenter.updateLogin(LoggedUser.instance.account!!.token)
		}

		// Flips the stored language between "en" and "ar". It then calls startHomeActivity with
		// the Home fragment's class name and finishes this activity.
		findViewById<Button>(R.id.btn_Language).setOnClickListener {
			if (LangUtils.isCurrentLangArabic()) {
				appContext.appPref.saveString("FINDOOD_SELECTED_LANG", "en")
			} else {
				appContext.appPref.saveString("FINDOOD_SELECTED_LANG", "ar")
			}
			ActivitiesManager.startHomeActivity(this, HomeFragment::class.java.name, null, false)
			finish()
		}
	}

	/**
	 * The button always names the other language: when Arabic is current it reads English, and
	 * otherwise it reads Arabic.
	 */
	private fun setLanguage() {
		if (LangUtils.isCurrentLangArabic()) {
			findViewById<Button>(R.id.btn_Language).text = (getString(R.string.english))
		} else {
			findViewById<Button>(R.id.btn_Language).text = (getString(R.string.arabic))
		}
	}

	/**
	 * A fragment already tagged with fragName is not recreated; it only gets onResumeFragment. A
	 * new one is tagged with fragName so the next call finds it.
	 */
	private fun openFragmentPage(fragName: String) {
		val openFrag = supportFragmentManager.findFragmentByTag(fragName) as BaseFragment?
		if (openFrag == null) {

			// Drops any extra keyed by the fragment name before the remaining extras are copied.
			intent.removeExtra(fragName)
			// Every fragment created here receives the launch intent's current extras as its
			// arguments.
			currentFragment = Fragment.instantiate(
				this, fragName, intent.extras
			)
			supportFragmentManager.beginTransaction()
				.replace(R.id.landing_frag_container, currentFragment!!, fragName).commit()
		} else {
			openFrag.onResumeFragment()
		}
	}

	/**
	 * Pops every back-stack entry. The replace transactions in this class add no entries, so
	 * anything popped was pushed outside them.
	 */
	private fun clearFragmentPage() {
		supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
	}

	/**
	 * Only the Home fragment is told about the resume, and only if one with its tag is attached.
	 */
	override fun onResume() {
		super.onResume()
		val openFrag =
			supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as BaseFragment?
		openFrag?.onResumeFragment()
	}

	/**
	 * Each branch compares v with a fresh findViewById lookup, and the first match runs. A null v
	 * matches no branch.
	 */
	override fun onClick(v: View?) {
		when (v) {
			findViewById<View>(R.id.imgBtnHome) -> {
				previousPage = currentPage
				currentPage = 1
				// Of the bottom-bar taps, only the home ones show the language button again.
				findViewById<Button>(R.id.btn_Language).makeVisible()

				clearFragmentPage()
				openFragmentPage(HomeFragment::class.java.name)
			}

			findViewById<View>(R.id.tvHome) -> {
				previousPage = currentPage
				currentPage = 1
				findViewById<Button>(R.id.btn_Language).makeVisible()

				clearFragmentPage()
				openFragmentPage(HomeFragment::class.java.name)
			}

			findViewById<View>(R.id.llBtnHome) -> {
				previousPage = currentPage
				currentPage = 1
				findViewById<Button>(R.id.btn_Language).makeVisible()

				clearFragmentPage()
				openFragmentPage(HomeFragment::class.java.name)
			}

			findViewById<View>(R.id.llBtnProducts) -> {
				isProductsSelected = false
				previousPage = currentPage
				currentPage = 1
				clearFragmentPage()
				openFragmentPage(ProductsFragment::class.java.name)
			}

			findViewById<View>(R.id.imgBtnProducts) -> {
				isProductsSelected = false
				previousPage = currentPage
				currentPage = 1
				clearFragmentPage()
				openFragmentPage(ProductsFragment::class.java.name)
			}

			findViewById<View>(R.id.tvProducts) -> {
				isProductsSelected = false
				previousPage = currentPage
				currentPage = 1
				clearFragmentPage()
				openFragmentPage(ProductsFragment::class.java.name)
			}

			// Every path below opens CartFragment. The branches differ only in whether the guest
			// flag is saved first.
			findViewById<View>(R.id.llBtnCart) -> {
				previousPage = currentPage
				currentPage = 2
				clearFragmentPage()

				when {
					LoggedUser.instance.isUserLoggedIn -> {
						openFragmentPage(CartFragment::class.java.name)
					}
					appContext.appPref.getBoolean(
						"PREF_CHOOSED_GUEST",
						false
					) -> {
						openFragmentPage(CartFragment::class.java.name)
					}
					else -> {
						val bundle = Bundle()
						bundle.putBoolean("BUNDLE_IS_FROM_LANDING", true)
						bundle.putBoolean("BUNDLE_IS_CART", true)
						// A user who is neither logged in nor marked as a guest is marked here, so
						// the next cart tap takes the guest branch.
						appContext.appPref.saveBoolean(
							"PREF_CHOOSED_GUEST",
							true
						)
						openFragmentPage(CartFragment::class.java.name)
					}
				}
			}

			findViewById<View>(R.id.llBtnProfile) -> {
				previousPage = currentPage
				currentPage = 4
				clearFragmentPage()

				// A guest tapping profile goes to login with REQUEST_CODE_LOGIN_PROFILE;
				// onActivityResult opens the account page when login returns RESULT_OK.
				if (LoggedUser.instance.isUserLoggedIn) {
					openFragmentPage(AccountFragment::class.java.name)
				} else {

					val bundle = Bundle()
					bundle.putBoolean("BUNDLE_IS_FROM_LANDING", true)
					bundle.putBoolean("BUNDLE_IS_CART", false)
					ActivitiesManager.startActivityForResult(
						this,
						LoginActivity::class.java,
						bundle,
						AppConstants.REQUEST_CODE_LOGIN_PROFILE
					)
				}
			}

			findViewById<View>(R.id.llBtnMore) -> {
				previousPage = currentPage
				currentPage = 5
				clearFragmentPage()
				openFragmentPage(MoreFragment::class.java.name)
			}
			// The picked location comes back as REQUEST_SELECT_LOCATION, and onActivityResult then
			// calls setLocation.
			findViewById<View>(R.id.subtoolbar) -> {
				clearFragmentPage()
				ActivitiesManager.startActivityForResult(
					this,
					LocationSelectionActivity::class.java,
					Bundle(),
					AppConstants.REQUEST_SELECT_LOCATION
				)
			}
			// A REQUEST_SEARCH result opens ProductDetailsFragment in onActivityResult.
			findViewById<View>(R.id.btn_Search) -> {
				clearFragmentPage()
				val productType = appContext.appPref.loadObject(
					"PREF_GRILLED_PRODUCT_TYPE",
					ProductType::class.java
				) as ProductType
				val bundle = Bundle()
				bundle.putBoolean("BUNDLE_IS_HOME_SELECTED", isHomeSelected)
				ActivitiesManager.startActivityForResult(
					this,
					SearchActivity::class.java,
					bundle,
					AppConstants.REQUEST_SEARCH
				)
			}
		}
	}

	/**
	 * Page ids: 1 home, 2 products, 3 cart, 4 profile, 5 more, 6 products with the details header.
	 * Each id selects exactly one bottom-bar item, and any other id changes nothing.
	 */
	override fun onSelectBottomBar(pageId: Int) {
		when (pageId) {
			1 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = true
				llBtnProducts.isSelected = false
				llBtnCart.isSelected = false
				llBtnProfile.isSelected = false
				llBtnMore.isSelected = false

				isProductsSelected = false

				// makeInvisible keeps the title's space in the layout, while the gone views below
				// give theirs up.
				findViewById<TextView>(R.id.tvTitleHome).makeInvisible()
				findViewById<View>(R.id.homeHeader).makeVisible()
				findViewById<View>(R.id.llLocationLayout).makeVisible()
				findViewById<View>(R.id.llProductDetailsHeader).makeGone()

				isHomeSelected = true
			}

			// Unlike the other pages, page 2 leaves isProductsSelected as it was.
			2 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = false
				llBtnProducts.isSelected = true
				llBtnCart.isSelected = false
				llBtnProfile.isSelected = false
				llBtnMore.isSelected = false

				findViewById<View>(R.id.homeHeader).makeVisible()
				findViewById<View>(R.id.llLocationLayout).makeGone()
				findViewById<View>(R.id.llProductDetailsHeader).makeGone()
				isHomeSelected = false
			}

			3 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = false
				llBtnProducts.isSelected = false
				llBtnCart.isSelected = true
				llBtnProfile.isSelected = false
				llBtnMore.isSelected = false

				isProductsSelected = false

				findViewById<View>(R.id.homeHeader).makeGone()
				findViewById<View>(R.id.llProductDetailsHeader).makeGone()
				findViewById<View>(R.id.llLocationLayout).makeGone()
			}

			4 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = false
				llBtnProducts.isSelected = false
				llBtnCart.isSelected = false
				llBtnProfile.isSelected = true
				llBtnMore.isSelected = false

				isProductsSelected = false

				findViewById<View>(R.id.homeHeader).makeGone()
				findViewById<View>(R.id.llProductDetailsHeader).makeGone()
				findViewById<View>(R.id.llLocationLayout).makeGone()
			}

			5 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = false
				llBtnProducts.isSelected = false
				llBtnCart.isSelected = false
				llBtnProfile.isSelected = false
				llBtnMore.isSelected = true

				isProductsSelected = false

				findViewById<View>(R.id.homeHeader).makeGone()
				findViewById<View>(R.id.llProductDetailsHeader).makeGone()
				findViewById<View>(R.id.llLocationLayout).makeGone()
			}

			6 -> {
				val llBtnHome = findViewById<LinearLayout>(R.id.llBtnHome)
				val llBtnProducts = findViewById<LinearLayout>(R.id.llBtnProducts)
				val llBtnCart = findViewById<RelativeLayout>(R.id.llBtnCart)
				val llBtnProfile = findViewById<LinearLayout>(R.id.llBtnProfile)
				val llBtnMore = findViewById<LinearLayout>(R.id.llBtnMore)

				llBtnHome.isSelected = false
				llBtnProducts.isSelected = true
				llBtnCart.isSelected = false
				llBtnProfile.isSelected = false
				llBtnMore.isSelected = false

				isProductsSelected = true
				isHomeSelected = false

				// Page 6 does not touch homeHeader or llLocationLayout, so they keep whatever
				// visibility the previous page set.
				findViewById<View>(R.id.llProductDetailsHeader).makeVisible()
			}
		}
	}

	/**
	 * Only RESULT_OK is handled. A cancelled login therefore leaves the container as onClick left
	 * it after clearing the back stack.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK) {
			val openFrag = supportFragmentManager.findFragmentByTag("MY_FRAGMENT")
			if (openFrag != null) {
				Log.e("FragmentError", "" + openFrag.tag)
			}
			when (requestCode) {
				AppConstants.REQUEST_CODE_LOGIN_CART -> {
					openFragmentPage(CartFragment::class.java.name)
				}
				AppConstants.REQUEST_CODE_LOGIN_PROFILE -> {
					openFragmentPage(AccountFragment::class.java.name)
				}
				AppConstants.REQUEST_SELECT_LOCATION -> {
					setLocation()
				}
				AppConstants.REQUEST_FILTER -> {
					// From API 33 the typed getSerializableExtra is used, and older versions cast
					// the result instead. Either way, data must not be null.
					val productType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						data!!.getSerializableExtra("productType", ProductType::class.java)
					} else {
						@Suppress("DEPRECATION")
						data!!.getSerializableExtra("productType") as ProductType
					}
					// The fragment is added without a tag. A later openFragmentPage for
					// ProductsFragment will not find it by tag and will create a new one.
					val newFragment = ProductsFragment.newInstance(productType!!, true, true)
					supportFragmentManager.beginTransaction()
						.replace(R.id.landing_frag_container, newFragment).commit()
				}
				// Relabels the language button, then restarts on the More fragment and finishes
				// this instance.
				AppConstants.REQUEST_LANGUAGE_SELECTION_MORE -> {
					setLanguage()
					ActivitiesManager.startHomeActivity(
						this,
						MoreFragment::class.java.name,
						null,
						false
					)
					finish()
				}

				AppConstants.REQUEST_SEARCH -> {
					// The !! after either branch throws if the result holds no productDetails
					// extra.
					val detailsData: DetailsPageData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						data!!.getSerializableExtra("productDetails", DetailsPageData::class.java)
					} else {
						@Suppress("DEPRECATION")
						data!!.getSerializableExtra("productDetails") as DetailsPageData
					}!!

					val productCategoryCode = detailsData.productCategoryCode
					val productName = detailsData.productName
					val productTypeCode = detailsData.productTypeCode
					val newFragment = ProductDetailsFragment.newInstance(productCategoryCode, productTypeCode, productName)
					// As with the filter result, the details fragment is added untagged.
					supportFragmentManager.beginTransaction()
						.replace(R.id.landing_frag_container, newFragment!!).commit()
				}
			}
		}
	}

	/**
	 * With a saved location, this fills the labels and AppConstants, then opens Home or Products.
	 * An already attached fragment only gets onResumeFragment.
	 */
	private fun setLocation() {
		if (appContext.appPref.getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
			val areaListResponseData = presenter.getSelectedLocation()
			findViewById<TextView>(R.id.txt_DeliveryPoint).text =
				getLanguageString(areaListResponseData.nameEnglish, areaListResponseData.nameArabic)
			// The area name is also kept in AppConstants so other screens can read it.
			// getLanguageString takes the English name and the Arabic one as its arguments.
			AppConstants.LOCATION_SELECTED = getLanguageString(areaListResponseData.nameEnglish, areaListResponseData.nameArabic)
			// The area id goes into AppConstants next to the name stored above.
			AppConstants.LOCATION_SELECTED_POSITION = areaListResponseData.id
			// PREF_IS_DELIVERY chooses the mode label. When the flag is unset it defaults to
			// false, which gives the pickup label.
			if (appContext.appPref.getBoolean("PREF_IS_DELIVERY", false)) {
				findViewById<TextView>(R.id.txt_DeliveryMode).text =
					getString(R.string.delivering_to)
			} else {
				findViewById<TextView>(R.id.txt_DeliveryMode).text = getString(R.string.pickup_store)
			}
			// isHomeSelected picks the page: true reopens Home, false reopens Products.
			if (isHomeSelected) {
				openFragmentPage(HomeFragment::class.java.name)
			} else {
				openFragmentPage(ProductsFragment::class.java.name)
			}
		} else {
			// Without a saved location, the prompt shows, the mode label defaults to
			// delivering_to, and no fragment is opened.
			findViewById<TextView>(R.id.txt_DeliveryPoint).text = getString(R.string.select_area)
			findViewById<TextView>(R.id.txt_DeliveryMode).text = getString(R.string.delivering_to)
		}
	}

	override fun onLanguageSelector() {
	}

	override fun onLogOut() {
		// Home is shown first, so the screen behind the login activity has no account data left on
		// it. A successful login returns through REQUEST_CODE_LOGIN_PROFILE and opens the account
		// page.
		openFragmentPage(HomeFragment::class.java.name)
		val bundle = Bundle()
		bundle.putBoolean("BUNDLE_IS_FROM_LANDING", true)
		ActivitiesManager.startActivityForResult(
			this,
			LoginActivity::class.java,
			bundle,
			AppConstants.REQUEST_CODE_LOGIN_PROFILE
		)
	}

	/**
	 * Puts the type name in the header title and hides the done and language buttons. The language
	 * button reappears only on a home tap.
	 */
	override fun onProductTypeSelect(productType: ProductType) {
		findViewById<TextView>(R.id.tvTitleHome).text = productType.productTypeName
		findViewById<TextView>(R.id.tvTitleHome).makeVisible()
		findViewById<Button>(R.id.btn_Done).makeGone()
		findViewById<Button>(R.id.btn_Language).makeGone()

	}

	override fun onProductTypeClick(productTypeCode: ProductType) {
		// Stored only here; nothing else in this activity reads it.
		selectedProductTypeId = productTypeCode
	}

	override fun onProductDetailsPage() {
		// The listener is set again on every call and sends the tap to the back-press dispatcher.
		findViewById<TextView>(R.id.btnBack).setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
		findViewById<TextView>(R.id.tvTitle).text = selectedProductName
		findViewById<TextView>(R.id.tvTitle).makeVisible()
		findViewById<Button>(R.id.btn_Done).makeGone()
	}

	override fun onProductSelected(name: String) {
		// The name is stored before onProductDetailsPage runs, because that method reads
		// selectedProductName for the title.
		selectedProductName = name
		onProductDetailsPage()
	}

	override fun onCartUpdated(cartCount: Int) {
		// With zero or fewer items the badge text becomes "0" and the badge is hidden.
		if (cartCount > 0) {
			findViewById<TextView>(R.id.txt_FilterCount).text = cartCount.toString()
			findViewById<TextView>(R.id.txt_FilterCount).makeVisible()
		} else {
			findViewById<TextView>(R.id.txt_FilterCount).text = 0.toString()
			findViewById<TextView>(R.id.txt_FilterCount).makeGone()
		}
	}

	override fun onAccountDeletion() {
		// Only the Home fragment is opened; the back stack is not cleared here.
		openFragmentPage(HomeFragment::class.java.name)
	}

	override fun onLocationUpdated() {
		// setLocation re-reads the saved preferences, so this call updates the labels and reopens
		// Home or Products.
		setLocation()
	}
}
