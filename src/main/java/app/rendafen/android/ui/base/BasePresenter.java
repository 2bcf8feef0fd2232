package app.rendafen.android.ui.base;

import app.rendafen.android.Rendafen;
import app.rendafen.android.business.base.WKBaseBusiness;
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse;
import app.rendafen.android.util.ConnectivityReceiver;
import app.rendafen.android.util.LangUtils;
import app.rendafen.android.util.LoggedUser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Written in Java so that subclasses can read each member both as a property and by its getter.
 */
public abstract class BasePresenter<T extends BaseView> {
    /**
     * Held weakly so the presenter never keeps a destroyed activity or fragment alive; callers
     * must handle a null view.
     */
    private WeakReference<T> viewRef = null;

    protected WKBaseBusiness baseBusiness = null;

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    protected T getView() {
        return viewRef == null ? null : viewRef.get();
    }

    protected boolean isConnected() {
        return ConnectivityReceiver.isConnected();
    }

    protected boolean isViewAttached() {
        return viewRef != null;
    }


    public Map<String, String> getDefaultHeaderMap() {
            // Logged-in users get the same key and lang headers plus a Bearer token; account must
            // be non-null whenever isUserLoggedIn is true, or the !! throws.
            if (LoggedUser.Companion.getInstance().isUserLoggedIn()) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("key", "YOUR_API_KEY");
                headerMap.put("lang", LangUtils.INSTANCE.getCurrentLanguageAPI());
                headerMap.put("Authorization",
                    "Bearer " + LoggedUser.Companion.getInstance().getAccount().getToken());

                return headerMap;
            } else {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("key", "YOUR_API_KEY");
                headerMap.put("lang", LangUtils.INSTANCE.getCurrentLanguageAPI());
                return headerMap;
            }
    }

    public String getUserId() {
            if (LoggedUser.Companion.getInstance().isUserLoggedIn()) {
                // Falls back to an empty string when nobody is logged in, so callers cannot tell a
                // missing user from a blank id.
                return LoggedUser.Companion.getInstance().getAccount().getUserId();
            } else {
                return "";
            }
    }

    public String getSessionId() {
            if (LoggedUser.Companion.getInstance().isUserLoggedIn()) {
                return "";
            } else {
                return "";
            }
    }

    public String getDeviceId() {
            // Throws if PREF_DEVICE_ID was never stored, so it must be written before any
            // presenter reads it.
            String deviceId = Rendafen.Companion.getAppContext().getAppPref().getString("PREF_DEVICE_ID");
            if (deviceId == null) throw new NullPointerException("PREF_DEVICE_ID");
            return deviceId;
    }

    public DeliveryOptionsResponse.Option getSelectedLocation() {
            // The stored option is only trusted when the selection flag is set; otherwise a
            // default Option(513) is built instead.
            if (Rendafen.Companion.getAppContext().getAppPref().getBoolean("PREF_IS_LOCATION_SELECTED", false)) {
                return Rendafen.Companion.getAppContext().getAppPref().loadObject(
                    "PREF_DELIVERY_OPTION",
                    DeliveryOptionsResponse.Option.class);
            } else {
                DeliveryOptionsResponse.Option option = new DeliveryOptionsResponse.Option();
                option.setId(513);
                return option;
            }
    }
}
