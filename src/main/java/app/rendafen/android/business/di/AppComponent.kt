/*
 * Dagger builds the app's singleton object graph from AppModule and NetworkModule and uses it to
 * fill the injected fields of the listed activities and fragments. The graph is created through
 * the nested builder, which must receive the Rendafen application before build() is called. A
 * screen then calls its own inject overload to receive its dependencies, and all screens injected
 * from one AppComponent instance share the same Singleton-scoped objects.
 */
package app.rendafen.android.business.di

import app.rendafen.android.Rendafen
import app.rendafen.android.business.di.modules.AppModule
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.ui.aboutus.AboutUsActivity
import app.rendafen.android.ui.account.changepassword.ChangePasswordActivity
import app.rendafen.android.ui.account.editprofile.EditProfileActivity
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.account.register.RegisterActivity
import app.rendafen.android.ui.account.verifyotp.VerifyOTPActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.address.newaddress.NewAddressActivity
import app.rendafen.android.ui.branches.details.BranchDetailsActivity
import app.rendafen.android.ui.branches.list.BranchesActivity
import app.rendafen.android.ui.filter.FilterActivity
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.landing.account.AccountFragment
import app.rendafen.android.ui.landing.cart.CartFragment
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.landing.more.MoreFragment
import app.rendafen.android.ui.landing.products.ProductsFragment
import app.rendafen.android.ui.language.LanguagesActivity
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.notifications.NotificationActivity
import app.rendafen.android.ui.orders.details.OrderDetailsActivity
import app.rendafen.android.ui.orders.list.OrderListActivity
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptActivity
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity
import app.rendafen.android.ui.pickupprofile.PickUpProfileActivity
import app.rendafen.android.ui.productdetails.ProductDetailsFragment
import app.rendafen.android.ui.search.SearchActivity
import app.rendafen.android.ui.splash.SplashActivity

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, NetworkModule::class])
interface AppComponent {

    /**
     * Dagger generates this builder; because the Rendafen binding is required, build() throws if
     * application() was not called first.
     */
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        /**
         * Binds the given Rendafen object directly into the graph so modules can depend on it
         * without providing it.
         */
        @BindsInstance
        fun application(application: Rendafen): Builder
    }

    fun inject(splashActivity: SplashActivity)
    fun inject(splashActivity: LandingActivity)

    fun inject(loginActivity: LoginActivity)
    fun inject(registerActivity: RegisterActivity)

    fun inject(verifyOTPActivity: VerifyOTPActivity)

    fun inject(languagesActivity: LanguagesActivity)
    fun inject(locationSelectionActivity: LocationSelectionActivity)
    fun inject(pickUpProfileActivity: PickUpProfileActivity)


    /**
     * Fragments are injected the same way as activities, and the Singleton-scoped objects they
     * receive are the same instances the activities get, as long as a single AppComponent is used.
     */
    fun inject(homeFragment: HomeFragment)
    fun inject(productDetailsFragment: ProductDetailsFragment)

    fun inject(productsFragment: ProductsFragment)
    fun inject(cartFragment: CartFragment)
    fun inject(accountFragment: AccountFragment)

    fun inject(moreFragment: MoreFragment)
    fun inject(searchActivity: SearchActivity)

    fun inject(orderListActivity: OrderListActivity)

    fun inject(branchesActivity: BranchesActivity)
    fun inject(branchDetailsActivity: BranchDetailsActivity)
    fun inject(filterActivity: FilterActivity)
    fun inject(aboutUsActivity: AboutUsActivity)

    fun inject(notificationActivity: NotificationActivity)

    fun inject(addressListActivity: AddressListActivity)
    fun inject(newAddressActivity: NewAddressActivity)

    fun inject(orderDetailsActivity: OrderDetailsActivity)
    fun inject(paymentReceiptActivity: PaymentReceiptActivity)

    fun inject(editProfileActivity: EditProfileActivity)
    fun inject(changePasswordActivity: ChangePasswordActivity)
    fun inject(paymentSummaryActivity: PaymentSummaryActivity)


}
