package com.kakaogame.idp;

import android.app.Activity;
import android.content.Intent;

import app.bridge.Logger2;
import app.bridge.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes sign-in calls to the handler registered for each identity provider code.
 */
public class IdpAuthManager {

    public static final Map<String, IdpAuthExHandler> handlers = new LinkedHashMap<>();

    public static class Settings {
        public static final Map<String, String> handlerClasses = new LinkedHashMap<>();

        public static void addAuthHandler(String idpCode, String className) {
            handlerClasses.put(idpCode, className);
        }
    }

    /** The handler of idpCode, created on first use; null when none is registered or loadable. */
    public static synchronized IdpAuthExHandler getIdpAuthHandler(String idpCode) {
        IdpAuthExHandler handler = handlers.get(idpCode);
        if (handler != null) {
            return handler;
        }
        String className = Settings.handlerClasses.get(idpCode);
        if (className == null) {
            return null;
        }
        try {
            handler = (IdpAuthExHandler) Class.forName(className).getDeclaredConstructor().newInstance();
            handlers.put(idpCode, handler);
        } catch (Exception e) {
            Logger2.error("IdpAuthManager", e.toString(), e);
        }
        return handler;
    }

    public static Result<IdpAccount> idpLogin(Activity activity, String idpCode, String data) {
        Logger2.debug("IdpAuthManager", "idpLogin: " + idpCode);
        IdpAuthExHandler handler = getIdpAuthHandler(idpCode);
        if (handler == null) {
            return Result.error(4000, "not supported idp: " + idpCode);
        }
        try {
            return handler.idpLogin(activity, data);
        } catch (Exception e) {
            Logger2.error("IdpAuthManager", e.toString(), e);
            return Result.error(4001, e.toString());
        }
    }

    public static Result<Void> logout(IdpAccount account) {
        if (account == null) {
            return Result.success();
        }
        IdpAuthExHandler handler = getIdpAuthHandler(account.getIdpCode());
        if (handler == null) {
            return Result.success();
        }
        return handler.logout(account);
    }

    /** Offers the result to each provider in use; 4002 when none takes it. */
    public static Result<IdpAccount> onActivityResult(int requestCode, int resultCode, Intent data) {
        List<IdpAuthExHandler> snapshot;
        synchronized (IdpAuthManager.class) {
            snapshot = new ArrayList<>(handlers.values());
        }
        for (IdpAuthExHandler handler : snapshot) {
            Result<IdpAccount> result = handler.onActivityResult(requestCode, resultCode, data);
            if (result.getCode() != 4002) {
                return result;
            }
        }
        return Result.error(4002, "no idp takes request " + requestCode);
    }

    public static Result<IdpAccount> onActivityResultAndIdpLogin(Activity activity, int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
