/*
 * Fills the Bridge registry with one handler instance per URI. Bridge.requestWithUrl finds a
 * handler only by the exact URI string and answers any other with a 4000 error, so
 * registerHandlers has to run before the first request. Since register replaces a repeated URI,
 * calling it again just swaps in new instances. The same instance answers every request for its
 * URI, so anything it keeps in fields is shared across calls.
 */
package app.bridge;

import app.bridge.action.AdvertisingIdAction;
import app.bridge.action.AgreementAction;
import app.bridge.action.AppIdChangeAction;
import app.bridge.action.Bridge;
import app.bridge.action.CheckPermissionHandler;
import app.bridge.action.CheckPermissionsAction;
import app.bridge.action.CheckSinglePermissionAction;
import app.bridge.action.ConnectAllHandler;
import app.bridge.action.ConnectHandler;
import app.bridge.action.ConnectIdpHandler;
import app.bridge.action.ConsentResetAction;
import app.bridge.action.CountryCodeAction;
import app.bridge.action.DeviceIdAction;
import app.bridge.action.DeviceModelAction;
import app.bridge.action.DisconnectAllHandler;
import app.bridge.action.FlagQueryAction;
import app.bridge.action.GetStatusHandler;
import app.bridge.action.IdpLinkHandler;
import app.bridge.action.IdpLoginHandler;
import app.bridge.action.ImagePathAction;
import app.bridge.action.LanguageCodeAction;
import app.bridge.action.LoginHandler;
import app.bridge.action.LoginKakaoHandler;
import app.bridge.action.LogoutHandler;
import app.bridge.action.NetworkConnectedAction;
import app.bridge.action.NetworkTypeAction;
import app.bridge.action.OsNameAction;
import app.bridge.action.PrivacyAction;
import app.bridge.action.PromotionHideAction;
import app.bridge.action.ReferrerAction;
import app.bridge.action.ReferrerInitAction;
import app.bridge.action.RequestPermissionsAction;
import app.bridge.action.RequestPermissionsWithOptionalAction;
import app.bridge.action.ResultStringAction;
import app.bridge.action.SdkInitHandler;
import app.bridge.action.SdkStartHandler;
import app.bridge.action.SdkVersionAction;
import app.bridge.action.ServerTypeChangeAction;
import app.bridge.action.SetConfigurationHandler;
import app.bridge.action.SetCountryCodeAction;
import app.bridge.action.SetLanguageAction;
import app.bridge.action.SetLanguageWithCallbackAction;
import app.bridge.action.TestModeAction;
import app.bridge.action.TrackingStatusAction;
import app.bridge.action.UnityResponseLogAction;
import app.bridge.action.UnregisterHandler;

/**
 * Registers the device, session, permission and application URIs, each under the group of the
 * API its handler calls ("KGSystem" gives System, "KGSessionForCustomUI" SessionForCustomUI).
 */
public final class SupportHandlers {

    /**
     * Private: the class only holds registerHandlers and is not instantiated here.
     */
    private SupportHandlers() {
    }

    /**
     * Registers 47 distinct URIs in seven groups; Bridge keeps them in a ConcurrentHashMap, so
     * dispatching from other threads while this runs is allowed, though a request that arrives
     * before its key gets the 4000 error.
     */
    public static void registerHandlers() {
        Bridge.register("Zinny://System.getAdvertisingId", new AdvertisingIdAction());
        Bridge.register("Zinny://System.getCountryCode", new CountryCodeAction());
        Bridge.register("Zinny://System.getDeviceId", new DeviceIdAction());
        Bridge.register("Zinny://System.getDeviceModel", new DeviceModelAction());
        Bridge.register("Zinny://System.getLanguageCode", new LanguageCodeAction());
        Bridge.register("Zinny://System.isNetworkConnected", new NetworkConnectedAction());
        Bridge.register("Zinny://System.getNetworkType", new NetworkTypeAction());
        Bridge.register("Zinny://System.getOsName", new OsNameAction());
        Bridge.register("Zinny://System.getSdkVersion", new SdkVersionAction());
        // A handler's class name need not match its call: the key alone decides which instance
        // runs, as here and in the Session groups below.
        Bridge.register("Zinny://System.getFirebaseIid", new ResultStringAction());
        // setLanguageCode sits under System, and Application.setLanguage below is a different key
        // with a different handler.
        Bridge.register("Zinny://System.setLanguageCode", new SetLanguageWithCallbackAction());

        Bridge.register("Zinny://AppOption.isWhitelist", new FlagQueryAction());

        // Session and SessionForCustomUI share call names such as login, logout, pause and resume,
        // yet each name under each group is a separate key with its own handler instance.
        Bridge.register("Zinny://Session.login", new AgreementAction());
        Bridge.register("Zinny://Session.connect", new PrivacyAction());
        Bridge.register("Zinny://Session.logout", new ConnectAllHandler());
        Bridge.register("Zinny://Session.unregister", new DisconnectAllHandler());
        Bridge.register("Zinny://Session.pause", new ConsentResetAction());
        Bridge.register("Zinny://Session.resume", new TrackingStatusAction());
        Bridge.register("Zinny://Session.start", new GetStatusHandler());
        Bridge.register("Zinny://Session.startTestMode", new TestModeAction());

        // The eleven custom-UI keys add Kakao and IdpAccount variants of login and connect plus
        // setConfiguration, which the eight Session keys lack.
        Bridge.register("Zinny://SessionForCustomUI.login", new ConnectIdpHandler());
        Bridge.register("Zinny://SessionForCustomUI.loginKakao", new LoginKakaoHandler());
        Bridge.register("Zinny://SessionForCustomUI.connect", new ConnectHandler());
        Bridge.register("Zinny://SessionForCustomUI.connectKakao", new LoginHandler());
        Bridge.register("Zinny://SessionForCustomUI.loginWithIdpAccount", new IdpLinkHandler());
        Bridge.register("Zinny://SessionForCustomUI.connectWithIdpAccount", new IdpLoginHandler());
        Bridge.register("Zinny://SessionForCustomUI.logout", new LogoutHandler());
        Bridge.register("Zinny://SessionForCustomUI.unregister", new UnregisterHandler());
        Bridge.register("Zinny://SessionForCustomUI.pause", new SdkStartHandler());
        Bridge.register("Zinny://SessionForCustomUI.resume", new SdkInitHandler());
        Bridge.register("Zinny://SessionForCustomUI.setConfiguration", new SetConfigurationHandler());

        // The single and plural permission calls are separate keys, so a caller must use the exact
        // singular or plural name.
        Bridge.register("Zinny://Application.checkPermission", new CheckSinglePermissionAction());
        Bridge.register("Zinny://Application.checkPermissions", new CheckPermissionsAction());
        Bridge.register("Zinny://Application.requestPermission", new CheckPermissionHandler());
        Bridge.register("Zinny://Application.requestPermissions", new RequestPermissionsAction());
        Bridge.register("Zinny://Application.requestPermissionsWithOptional", new RequestPermissionsWithOptionalAction());
        Bridge.register("Zinny://Application.setLanguage", new SetLanguageAction());
        Bridge.register("Zinny://Application.setCountryCode", new SetCountryCodeAction());
        Bridge.register("Zinny://Application.setReferrer", new ReferrerAction());
        Bridge.register("Zinny://Application.handleReferrer", new ReferrerInitAction());
        Bridge.register("Zinny://Application.resetStartingPromotionHide", new PromotionHideAction());
        Bridge.register("Zinny://Application.setImagePath", new ImagePathAction());
        Bridge.register("Zinny://Application.changeAppId", new AppIdChangeAction());
        Bridge.register("Zinny://Application.changeServerType", new ServerTypeChangeAction());

        // The Push handlers live in app.bridge itself, hence no import.
        Bridge.register("Zinny://Push.getPushOption", new PushStatusQuery());
        Bridge.register("Zinny://Push.setPushOption", new PushSettingUpdater());

        // Registered last; since all keys are distinct, the order of these calls has no effect on
        // the registry.
        Bridge.register("Zinny://InterfaceBroker.logResponse", new UnityResponseLogAction());
    }
}
