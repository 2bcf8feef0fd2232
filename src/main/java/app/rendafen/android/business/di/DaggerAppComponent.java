/*
 * Wires the Rendafen app's object graph and fills each screen's presenter field with a new
 * presenter on every inject call. A component is made through the nested Builder. The Builder
 * requires the Rendafen application object and then creates one AppModule and one NetworkModule.
 * The constructor calls initialize, which chains lazy providers from the application to Context,
 * Retrofit, APIDataSource, AppPref and AppRepository. Each DoubleCheck provider builds its value
 * on the first get and returns that same object afterwards, so all presenters from one component
 * share one APIDataSource. Presenters themselves are never cached, so each inject call makes a
 * fresh one.
 */
package app.rendafen.android.business.di;

import android.content.Context;

import app.rendafen.android.Rendafen;
import app.rendafen.android.business.base.AppRepository;
import app.rendafen.android.business.base.AppRepository_Factory;
import app.rendafen.android.business.di.modules.AppModule;
import app.rendafen.android.business.di.modules.AppModule_ProvideContext$app_releaseFactory;
import app.rendafen.android.business.di.modules.AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory;
import app.rendafen.android.business.di.modules.NetworkModule;
import app.rendafen.android.business.di.modules.NetworkModule_ProvideRendafenApiFactory;
import app.rendafen.android.business.di.modules.NetworkModule_ProvideRetrofitFactory;
import app.rendafen.android.business.network.APIDataSource;
import app.rendafen.android.business.preference.AppPref;
import app.rendafen.android.ui.aboutus.AboutUsActivity;
import app.rendafen.android.ui.aboutus.AboutUsActivity_MembersInjector;
import app.rendafen.android.ui.aboutus.AboutUsPresenter;
import app.rendafen.android.ui.account.changepassword.ChangePasswordActivity;
import app.rendafen.android.ui.account.changepassword.ChangePasswordActivity_MembersInjector;
import app.rendafen.android.ui.account.changepassword.ChangePasswordPresenter;
import app.rendafen.android.ui.account.editprofile.EditProfileActivity;
import app.rendafen.android.ui.account.editprofile.EditProfileActivity_MembersInjector;
import app.rendafen.android.ui.account.editprofile.EditProfilePresenter;
import app.rendafen.android.ui.account.login.LoginActivity;
import app.rendafen.android.ui.account.login.LoginActivity_MembersInjector;
import app.rendafen.android.ui.account.login.LoginPresenter;
import app.rendafen.android.ui.account.register.RegisterActivity;
import app.rendafen.android.ui.account.register.RegisterActivity_MembersInjector;
import app.rendafen.android.ui.account.register.RegisterPresenter;
import app.rendafen.android.ui.account.verifyotp.VerifyOTPActivity;
import app.rendafen.android.ui.account.verifyotp.VerifyOTPActivity_MembersInjector;
import app.rendafen.android.ui.account.verifyotp.VerifyOTPPresenter;
import app.rendafen.android.ui.address.list.AddressListActivity;
import app.rendafen.android.ui.address.list.AddressListActivity_MembersInjector;
import app.rendafen.android.ui.address.list.AddressListPresenter;
import app.rendafen.android.ui.address.newaddress.NewAddressActivity;
import app.rendafen.android.ui.address.newaddress.NewAddressActivity_MembersInjector;
import app.rendafen.android.ui.address.newaddress.NewAddressPresenter;
import app.rendafen.android.ui.branches.details.BranchDetailsActivity;
import app.rendafen.android.ui.branches.details.BranchDetailsActivity_MembersInjector;
import app.rendafen.android.ui.branches.details.BranchDetailsPresenter;
import app.rendafen.android.ui.branches.list.BranchesActivity;
import app.rendafen.android.ui.branches.list.BranchesActivity_MembersInjector;
import app.rendafen.android.ui.branches.list.BranchesPresenter;
import app.rendafen.android.ui.filter.FilterActivity;
import app.rendafen.android.ui.filter.FilterActivity_MembersInjector;
import app.rendafen.android.ui.filter.FilterPresenter;
import app.rendafen.android.ui.landing.LandingActivity;
import app.rendafen.android.ui.landing.LandingActivity_MembersInjector;
import app.rendafen.android.ui.landing.LandingPresenter;
import app.rendafen.android.ui.landing.account.AccountFragment;
import app.rendafen.android.ui.landing.account.AccountFragment_MembersInjector;
import app.rendafen.android.ui.landing.account.AccountPresenter;
import app.rendafen.android.ui.landing.cart.CartFragment;
import app.rendafen.android.ui.landing.cart.CartFragment_MembersInjector;
import app.rendafen.android.ui.landing.cart.CartPresenter;
import app.rendafen.android.ui.landing.home.HomeFragment;
import app.rendafen.android.ui.landing.home.HomeFragment_MembersInjector;
import app.rendafen.android.ui.landing.home.HomePresenter;
import app.rendafen.android.ui.landing.more.MoreFragment;
import app.rendafen.android.ui.landing.more.MoreFragment_MembersInjector;
import app.rendafen.android.ui.landing.more.MorePresenter;
import app.rendafen.android.ui.landing.products.ProductsFragment;
import app.rendafen.android.ui.landing.products.ProductsFragment_MembersInjector;
import app.rendafen.android.ui.landing.products.ProductsPresenter;
import app.rendafen.android.ui.language.LanguagesActivity;
import app.rendafen.android.ui.language.LanguagesActivity_MembersInjector;
import app.rendafen.android.ui.language.LanguagesPresenter;
import app.rendafen.android.ui.location.LocationSelectPresenter;
import app.rendafen.android.ui.location.LocationSelectionActivity;
import app.rendafen.android.ui.location.LocationSelectionActivity_MembersInjector;
import app.rendafen.android.ui.notifications.NotificationActivity;
import app.rendafen.android.ui.notifications.NotificationActivity_MembersInjector;
import app.rendafen.android.ui.notifications.NotificationsPresenter;
import app.rendafen.android.ui.orders.details.OrderDetailsActivity;
import app.rendafen.android.ui.orders.details.OrderDetailsActivity_MembersInjector;
import app.rendafen.android.ui.orders.details.OrderDetailsPresenter;
import app.rendafen.android.ui.orders.list.OrderListActivity;
import app.rendafen.android.ui.orders.list.OrderListActivity_MembersInjector;
import app.rendafen.android.ui.orders.list.OrderListPresenter;
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptActivity;
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptActivity_MembersInjector;
import app.rendafen.android.ui.paymentreceipt.PaymentReceiptPresenter;
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity;
import app.rendafen.android.ui.paymentsummary.PaymentSummaryActivity_MembersInjector;
import app.rendafen.android.ui.paymentsummary.PaymentSummaryPresenter;
import app.rendafen.android.ui.pickupprofile.PickUpProfileActivity;
import app.rendafen.android.ui.pickupprofile.PickUpProfileActivity_MembersInjector;
import app.rendafen.android.ui.pickupprofile.PickUpProfilePresenter;
import app.rendafen.android.ui.productdetails.ProductDetailsFragment;
import app.rendafen.android.ui.productdetails.ProductDetailsFragment_MembersInjector;
import app.rendafen.android.ui.productdetails.ProductDetailsPresenter;
import app.rendafen.android.ui.search.SearchActivity;
import app.rendafen.android.ui.search.SearchActivity_MembersInjector;
import app.rendafen.android.ui.search.SearchPresenter;
import app.rendafen.android.ui.splash.SplashActivity;
import app.rendafen.android.ui.splash.SplashActivity_MembersInjector;
import app.rendafen.android.ui.splash.SplashBusiness;
import app.rendafen.android.ui.splash.SplashPresenter;
import app.rendafen.android.ui.splash.SplashPresenter_Factory;
import app.rendafen.android.ui.splash.SplashPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds only provider fields, and they are all set once in the constructor; every other member
 * either reads them or builds new presenter objects.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Returns the exact application object handed to the builder; it is used only to build the
     * Context provider.
     */
    private Provider<Rendafen> applicationProvider;

    /**
     * Context obtained through AppModule from the application, built at most once per component;
     * both AppPref and AppRepository read from it.
     */
    private Provider<Context> provideContext$app_releaseProvider;

    /**
     * Retrofit instance built at most once by NetworkModule; here it is read only by the
     * APIDataSource provider.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Shared APIDataSource built from the cached Retrofit; every presenter getter that takes an
     * argument receives this same object from one component.
     */
    private Provider<APIDataSource> provideRendafenApiProvider;

    /**
     * AppPref built once from the cached Context; in this class it is passed only into the
     * AppRepository factory.
     */
    private Provider<AppPref> provideLocalPreferenceDataSource$app_releaseProvider;

    /**
     * Single AppRepository per component, combining Context, API and AppPref; within this class
     * only SplashBusiness reads it.
     */
    private Provider<AppRepository> appRepositoryProvider;

    /**
     * Private so that components come only from builder(); all six provider fields are assigned
     * before the constructor returns, so no inject call can see a null provider.
     */
    private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
                               Rendafen applicationParam) {
        initialize(appModuleParam, networkModuleParam, applicationParam);
    }

    /**
     * Callers must pass the application to the returned builder before build(), or build() throws.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Returns a new SplashBusiness on each call, but the AppRepository inside is the cached one,
     * so two SplashBusiness objects share one repository.
     */
    private SplashBusiness getSplashBusiness() {
        return new SplashBusiness(appRepositoryProvider.get());
    }

    /**
     * SplashPresenter is created with no constructor arguments and then gets its SplashBusiness by
     * member injection, unlike the other presenters, which take the API in their constructor.
     */
    private SplashPresenter getSplashPresenter() {
        return injectSplashPresenter(
                SplashPresenter_Factory
                        .newInstance());
    }

    /**
     * Returns a new presenter on every call, each holding the one shared APIDataSource; the first
     * get on the API provider is what actually creates Retrofit and the API.
     */
    private LandingPresenter getLandingPresenter() {
        return new LandingPresenter(provideRendafenApiProvider.get());
    }

    /**
     * Same pattern as above: a new HomePresenter each time, wrapping the shared API object, so
     * state kept in a presenter does not survive a second inject.
     */
    private HomePresenter getHomePresenter() {
        return new HomePresenter(provideRendafenApiProvider.get());
    }

    private ProductsPresenter getProductsPresenter() {
        return new ProductsPresenter(provideRendafenApiProvider.get());
    }

    private AccountPresenter getAccountPresenter() {
        return new AccountPresenter(provideRendafenApiProvider.get());
    }

    private CartPresenter getCartPresenter() {
        return new CartPresenter(provideRendafenApiProvider.get());
    }

    private AboutUsPresenter getAboutUsPresenter() {
        return new AboutUsPresenter(provideRendafenApiProvider.get());
    }

    private BranchesPresenter getBranchesPresenter() {
        return new BranchesPresenter(provideRendafenApiProvider.get());
    }

    private NotificationsPresenter getNotificationsPresenter() {
        return new NotificationsPresenter(provideRendafenApiProvider.get());
    }

    /**
     * LoginPresenter receives the same APIDataSource as every other API-backed presenter, so
     * anything held inside that object is visible across screens of one component.
     */
    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(provideRendafenApiProvider.get());
    }

    private ChangePasswordPresenter getChangePasswordPresenter() {
        return new ChangePasswordPresenter(provideRendafenApiProvider.get());
    }

    private RegisterPresenter getRegisterPresenter() {
        return new RegisterPresenter(provideRendafenApiProvider.get());
    }

    private VerifyOTPPresenter getVerifyOTPPresenter() {
        return new VerifyOTPPresenter(provideRendafenApiProvider.get());
    }

    private AddressListPresenter getAddressListPresenter() {
        return new AddressListPresenter(provideRendafenApiProvider.get());
    }

    private NewAddressPresenter getNewAddressPresenter() {
        return new NewAddressPresenter(provideRendafenApiProvider.get());
    }

    private EditProfilePresenter getEditProfilePresenter() {
        return new EditProfilePresenter(provideRendafenApiProvider.get());
    }

    private OrderListPresenter getOrderListPresenter() {
        return new OrderListPresenter(provideRendafenApiProvider.get());
    }

    private OrderDetailsPresenter getOrderDetailsPresenter() {
        return new OrderDetailsPresenter(provideRendafenApiProvider.get());
    }

    private LocationSelectPresenter getLocationSelectPresenter() {
        return new LocationSelectPresenter(provideRendafenApiProvider.get());
    }

    /**
     * Used by a fragment rather than an activity, but wired identically: a new presenter per call
     * around the shared API.
     */
    private ProductDetailsPresenter getProductDetailsPresenter() {
        return new ProductDetailsPresenter(provideRendafenApiProvider.get());
    }

    private PaymentSummaryPresenter getPaymentSummaryPresenter() {
        return new PaymentSummaryPresenter(provideRendafenApiProvider.get());
    }

    private PaymentReceiptPresenter getPaymentReceiptPresenter() {
        return new PaymentReceiptPresenter(provideRendafenApiProvider.get());
    }

    private FilterPresenter getFilterPresenter() {
        return new FilterPresenter(provideRendafenApiProvider.get());
    }

    /**
     * Last of the API-backed getters; it follows the same rule of one new presenter per call
     * around one cached API object.
     */
    private SearchPresenter getSearchPresenter() {
        return new SearchPresenter(provideRendafenApiProvider.get());
    }

    /**
     * Assignment order matters because each factory receives earlier provider fields as arguments.
     * If a field were read before it was assigned, null would be passed into that factory. No
     * service object is created here, only providers; real creation waits for the first get.
     */
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
                            final Rendafen applicationParam) {
        // InstanceFactory returns the given Rendafen object as it is; it is never rebuilt.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // DoubleCheck makes the Context provider compute once and return the same Context on every
        // later get, including from several threads.
        this.provideContext$app_releaseProvider =
                DoubleCheck.provider(
                        AppModule_ProvideContext$app_releaseFactory.create(
                                appModuleParam, applicationProvider));
        // Retrofit depends only on the NetworkModule, not on the application or Context, so it
        // could move earlier without effect.
        this.provideRetrofitProvider =
                DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam));
        // Must come after the Retrofit assignment because it captures provideRetrofitProvider; the
        // API is made from that Retrofit on first get and then reused.
        this.provideRendafenApiProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideRendafenApiFactory.create(
                                networkModuleParam, provideRetrofitProvider));
        // Must follow the Context assignment, since its factory captures that provider; the
        // preference source is built at most once per component.
        this.provideLocalPreferenceDataSource$app_releaseProvider =
                DoubleCheck.provider(
                        AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory.create(
                                appModuleParam, provideContext$app_releaseProvider));
        // Assigned last because its factory takes the Context, API and AppPref providers, all of
        // which must already be non-null here.
        this.appRepositoryProvider =
                DoubleCheck.provider(
                        AppRepository_Factory.create(
                                provideContext$app_releaseProvider,
                                provideRendafenApiProvider,
                                provideLocalPreferenceDataSource$app_releaseProvider));
    }

    /**
     * Each inject overload delegates to a private injectX helper that writes a presenter into the
     * target; the target must already exist, since nothing in this class creates activities or
     * fragments.
     */
    @Override
    public void inject(SplashActivity target) {
        // The helper returns the target, but that return value is dropped here.
        injectSplashActivity(target);
    }

    /**
     * The parameter is named context, yet it is handled exactly like the other targets: only its
     * presenter field is set.
     */
    @Override
    public void inject(LandingActivity context) {
        injectLandingActivity(context);
    }

    /**
     * Fragments go through the same path as activities, getting one fresh presenter per inject
     * call.
     */
    @Override
    public void inject(HomeFragment target) {
        injectHomeFragment(target);
    }

    @Override
    public void inject(ProductsFragment target) {
        injectProductsFragment(target);
    }

    @Override
    public void inject(AccountFragment target) {
        injectAccountFragment(target);
    }

    /**
     * MoreFragment takes the one path among the fragments whose presenter is built without the API
     * object.
     */
    @Override
    public void inject(MoreFragment target) {
        injectMoreFragment(target);
    }

    @Override
    public void inject(CartFragment target) {
        injectCartFragment(target);
    }

    @Override
    public void inject(AboutUsActivity target) {
        injectAboutUsActivity(target);
    }

    @Override
    public void inject(BranchesActivity target) {
        injectBranchesActivity(target);
    }

    @Override
    public void inject(LanguagesActivity target) {
        injectLanguagesActivity(target);
    }

    @Override
    public void inject(NotificationActivity target) {
        injectNotificationActivity(target);
    }

    @Override
    public void inject(LoginActivity target) {
        injectLoginActivity(target);
    }

    @Override
    public void inject(ChangePasswordActivity target) {
        injectChangePasswordActivity(target);
    }

    @Override
    public void inject(RegisterActivity target) {
        injectRegisterActivity(target);
    }

    @Override
    public void inject(VerifyOTPActivity target) {
        injectVerifyOTPActivity(target);
    }

    @Override
    public void inject(AddressListActivity target) {
        injectAddressListActivity(target);
    }

    @Override
    public void inject(NewAddressActivity target) {
        injectNewAddressActivity(target);
    }

    @Override
    public void inject(EditProfileActivity target) {
        injectEditProfileActivity(target);
    }

    @Override
    public void inject(OrderListActivity target) {
        injectOrderListActivity(target);
    }

    @Override
    public void inject(OrderDetailsActivity target) {
        injectOrderDetailsActivity(target);
    }

    @Override
    public void inject(LocationSelectionActivity target) {
        injectLocationSelectionActivity(target);
    }

    @Override
    public void inject(ProductDetailsFragment target) {
        injectProductDetailsFragment(target);
    }

    @Override
    public void inject(PaymentSummaryActivity target) {
        injectPaymentSummaryActivity(target);
    }

    @Override
    public void inject(PaymentReceiptActivity target) {
        injectPaymentReceiptActivity(target);
    }

    /**
     * FilterActivity gets an API-backed presenter; injecting it again swaps in a new presenter
     * instance.
     */
    @Override
    public void inject(FilterActivity target) {
        injectFilterActivity(target);
    }

    /**
     * BranchDetailsActivity's helper builds its presenter with new and passes no component-managed
     * object.
     */
    @Override
    public void inject(BranchDetailsActivity target) {
        injectBranchDetailsActivity(target);
    }

    @Override
    public void inject(SearchActivity target) {
        injectSearchActivity(target);
    }

    /**
     * Last overload; like the others, it leaves the activity's own lifecycle untouched and only
     * sets its presenter.
     */
    @Override
    public void inject(PickUpProfileActivity target) {
        injectPickUpProfileActivity(target);
    }

    /**
     * Sets the SplashBusiness on a presenter that already exists and returns the same object, so
     * getSplashPresenter can create and inject in one expression.
     */
    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
        SplashPresenter_MembersInjector
                .injectProvideSplashBusiness(instance, getSplashBusiness());
        return instance;
    }

    /**
     * Each call makes a new SplashPresenter with a new SplashBusiness, so injecting one activity
     * twice replaces its presenter with a different object.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector
                .injectPresenter(instance, getSplashPresenter());
        return instance;
    }

    /**
     * Calls getLandingPresenter fresh, so the activity never shares a presenter with any other
     * screen.
     */
    private LandingActivity injectLandingActivity(LandingActivity instance) {
        LandingActivity_MembersInjector
                .injectPresenter(instance, getLandingPresenter());
        return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector
                .injectPresenter(instance, getHomePresenter());
        return instance;
    }

    private ProductsFragment injectProductsFragment(ProductsFragment instance) {
        ProductsFragment_MembersInjector
                .injectPresenter(instance, getProductsPresenter());
        return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector
                .injectPresenter(instance, getAccountPresenter());
        return instance;
    }

    /**
     * MorePresenter takes no arguments, so it is built directly with new rather than through a
     * getter and holds no object from the providers.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
        MoreFragment_MembersInjector
                .injectPresenter(instance, new MorePresenter());
        return instance;
    }

    private CartFragment injectCartFragment(CartFragment instance) {
        CartFragment_MembersInjector
                .injectPresenter(instance, getCartPresenter());
        return instance;
    }

    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        AboutUsActivity_MembersInjector
                .injectPresenter(instance, getAboutUsPresenter());
        return instance;
    }

    private BranchesActivity injectBranchesActivity(BranchesActivity instance) {
        BranchesActivity_MembersInjector
                .injectPresenter(instance, getBranchesPresenter());
        return instance;
    }

    /**
     * LanguagesPresenter is likewise built with no arguments and receives neither the API nor the
     * repository.
     */
    private LanguagesActivity injectLanguagesActivity(LanguagesActivity instance) {
        LanguagesActivity_MembersInjector
                .injectPresenter(instance, new LanguagesPresenter());
        return instance;
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
        NotificationActivity_MembersInjector
                .injectPresenter(instance, getNotificationsPresenter());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector
                .injectPresenter(instance, getLoginPresenter());
        return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        ChangePasswordActivity_MembersInjector
                .injectPresenter(instance, getChangePasswordPresenter());
        return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
        RegisterActivity_MembersInjector
                .injectPresenter(instance, getRegisterPresenter());
        return instance;
    }

    private VerifyOTPActivity injectVerifyOTPActivity(VerifyOTPActivity instance) {
        VerifyOTPActivity_MembersInjector
                .injectPresenter(instance, getVerifyOTPPresenter());
        return instance;
    }

    private AddressListActivity injectAddressListActivity(AddressListActivity instance) {
        AddressListActivity_MembersInjector
                .injectPresenter(instance, getAddressListPresenter());
        return instance;
    }

    private NewAddressActivity injectNewAddressActivity(NewAddressActivity instance) {
        NewAddressActivity_MembersInjector
                .injectPresenter(instance, getNewAddressPresenter());
        return instance;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
        EditProfileActivity_MembersInjector
                .injectPresenter(instance, getEditProfilePresenter());
        return instance;
    }

    private OrderListActivity injectOrderListActivity(OrderListActivity instance) {
        OrderListActivity_MembersInjector
                .injectPresenter(instance, getOrderListPresenter());
        return instance;
    }

    private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
        OrderDetailsActivity_MembersInjector
                .injectPresenter(instance, getOrderDetailsPresenter());
        return instance;
    }

    /**
     * The getter used here is named getLocationSelectPresenter, while the activity type is
     * LocationSelectionActivity; the pairing is as written.
     */
    private LocationSelectionActivity injectLocationSelectionActivity(LocationSelectionActivity instance) {
        LocationSelectionActivity_MembersInjector
                .injectPresenter(instance, getLocationSelectPresenter());
        return instance;
    }

    private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
        ProductDetailsFragment_MembersInjector
                .injectPresenter(instance, getProductDetailsPresenter());
        return instance;
    }

    private PaymentSummaryActivity injectPaymentSummaryActivity(PaymentSummaryActivity instance) {
        PaymentSummaryActivity_MembersInjector
                .injectPresenter(instance, getPaymentSummaryPresenter());
        return instance;
    }

    private PaymentReceiptActivity injectPaymentReceiptActivity(PaymentReceiptActivity instance) {
        PaymentReceiptActivity_MembersInjector
                .injectPresenter(instance, getPaymentReceiptPresenter());
        return instance;
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
        FilterActivity_MembersInjector
                .injectPresenter(instance, getFilterPresenter());
        return instance;
    }

    /**
     * BranchDetailsPresenter is built with no arguments, unlike BranchesPresenter, which receives
     * the shared API object.
     */
    private BranchDetailsActivity injectBranchDetailsActivity(BranchDetailsActivity instance) {
        BranchDetailsActivity_MembersInjector
                .injectPresenter(instance, new BranchDetailsPresenter());
        return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector
                .injectPresenter(instance, getSearchPresenter());
        return instance;
    }

    /**
     * PickUpProfilePresenter is built with no arguments, the last of four presenters here made
     * without any provider.
     */
    private PickUpProfileActivity injectPickUpProfileActivity(PickUpProfileActivity instance) {
        PickUpProfileActivity_MembersInjector
                .injectPresenter(instance, new PickUpProfilePresenter());
        return instance;
    }

    /**
     * Collects the one required input, the application; modules cannot be supplied from outside
     * and are created fresh in build().
     */
    private static final class Builder implements AppComponent.Builder {
        private Rendafen application;

        @Override
        public DaggerAppComponent.Builder application(Rendafen application) {
            // Null is rejected at once with a NullPointerException; a second call replaces the
            // stored application, and returning this allows chaining.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Each build makes a separate component with its own modules and caches, so two builds
         * give two Retrofit and two APIDataSource instances.
         */
        @Override
        public AppComponent build() {
            // Throws if application was never called, naming Rendafen in the message.
            Preconditions.checkBuilderRequirement(application, Rendafen.class);
            // AppModule and NetworkModule are made with no-argument constructors, so any setup
            // they need must come from the application passed here.
            return new DaggerAppComponent(new AppModule(), new NetworkModule(), application);
        }
    }
}
