/*
 * Wraps one promotion's key-value map, inherited from MessageBase as data, and reads typed fields
 * from it, returning null or a default when the map or key is missing. loadPromotions fetches the
 * starting or hidden list for a logged-in session. apply sends this promotion's seq to the server,
 * and applyAsync runs apply as a background task. On failure both store a readable message under
 * desc, looked up through the shared static context.
 */
package app.promotion.popup;

import android.content.Context;

import app.bridge.Logger2;
import app.bridge.MessageBase;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PromotionData extends MessageBase {

    /**
     * Shared by all instances and read only to build failure messages in loadPromotions and apply.
     */
    public static Context context;

    /**
     * A linkUrl value that is not a String throws ClassCastException here.
     */
    public String getLinkUrl() {
        Map localMap = data;
        String linkUrl = null;
        Object localObject;
        if (localMap != null) {
            localObject = localMap.get("linkUrl");
        } else {
            localObject = null;
        }
        if (localObject != null) {
            linkUrl = (String) localObject;
        }
        return linkUrl;
    }

    public String getVerticalImageUrl() {
        Map localMap = data;
        Object localObject = null;
        if (localMap != null) {
            localObject = localMap.get("verticalImageUrl");
        }
        return (String) localObject;
    }

    public enum ApplyType { // PromotionData.ApplyType
        NONE("NONE"),
        SHOW("SHOW"),
        CLICK("CLICK");

        public final String value;

        ApplyType(String value) {
            this.value = value;
        }

        /**
         * Static lookup of the string each constant was built with, for example CLICK gives
         * "CLICK".
         */
        public static String getValue(ApplyType applyType)
        {
            return applyType.value;
        }
    }

    public enum PromotionType { // PromotionData.PromotionType
        STARTING,
        HIDDEN;
    }

    public PromotionData(Map<String, Object> paramMap) {
        super(paramMap);
    }

    /**
     * Error codes: 3002 when not logged in, and 4000 for a type that is neither STARTING nor
     * HIDDEN, which only null can be. 4001 covers anything thrown, including a list element that
     * is not a PromotionMap. A failed fetch keeps the server result's own code.
     */
    public static Result<List<PromotionData>> loadPromotions(PromotionType promotionType) {
        System.nanoTime();
        System.currentTimeMillis();
        Result<List<PromotionData>> result;
        try {
            if (!SessionManager.instance.isLoggedIn()) {
                result = Result.fromCode(3002);
            } else if (promotionType != PromotionType.STARTING && promotionType != PromotionType.HIDDEN) {
                result = Result.error(4000, "Unknown Promotion Type: " + promotionType);
            } else {
                Result promotionsResult;
                if (promotionType == PromotionType.STARTING) {
                    promotionsResult = SdkUtil.getStartingPromotions();
                } else {
                    promotionsResult = SdkUtil.getHiddenPromotions();
                }
                if (!promotionsResult.isSuccess()) {
                    result = new Result<>(promotionsResult);
                } else {
                    Logger2.debug("KGPromotionData", "loadPromotions result: " + promotionsResult);
                    List promotionList = (List) promotionsResult.getContent();
                    List<PromotionData> promotions = new ArrayList<>();
                    // Each element must be a PromotionMap; the unchecked cast fails at this loop
                    // otherwise, and the exception becomes error 4001.
                    for (PromotionMap map : (List<PromotionMap>) promotionList) {
                        promotions.add(new PromotionData(map));
                    }
                    result = Result.success(promotions);
                }
            }
        } catch (Exception e) {
            Logger2.error("KGPromotionData", e.toString(), e);
            result = Result.error(4001, e.toString());
        }
        if (!result.isSuccess()) {
            result.put("desc", StartingPromotionManager.getErrorMessage(context, result.getCode()));
        }
        System.nanoTime();
        return result;
    }

    /**
     * Matches case-insensitively against each constant's value, so "click" gives CLICK; a missing
     * map, missing key or unknown string gives NONE. A non-String value throws ClassCastException.
     */
    public ApplyType getApplyType() {
        Map map;
        Object rawApplyType = null;
        map = data;
        if (map != null) {
            rawApplyType = map.get("applyType");
        }
        String applyType = ((String) rawApplyType);
        ApplyType applyTypeArr[] = ApplyType.values();
        for (int i = 0; i < applyTypeArr.length; i++) {
            String val = ApplyType.getValue(applyTypeArr[i]);
            boolean b = val.equalsIgnoreCase(applyType);
            if (b == true) {
                return applyTypeArr[i];
            }
        }
        return ApplyType.NONE;
    }

    public String getHorizontalImageUrl() {

        Object obj = null;
        Map map = data;
        if (map != null) {
            obj = map.get("horizontalImageUrl");
        }
        String url = (String) obj;
        return url;
    }

    /**
     * A missing map or key, or a non-number value, makes the cast or intValue throw, and the
     * method returns -1. A fractional number such as 12.7 truncates to 12.
     */
    public int getSeq() {

        Object obj = null;
        Number n;
        try {
            Object seqValue;
            Map map = data;
            if (map != null) seqValue = map.get("seq");
            else seqValue = obj;
            Number number = (Number)seqValue;
            int i = number.intValue();
            n = Integer.valueOf(i);
        } catch (Exception e) {
            n = -1;
        }
        return n.intValue();
    }

    /**
     * Returns 3002 when logged out and 4001 on any exception; otherwise it copies the result of
     * applyPromotion. The seq passes through long and back to int unchanged, so a -1 from getSeq
     * is sent as is.
     */
    public Result<Void> apply() {

        Logger2.debug("KGPromotionData", "apply");
        System.nanoTime();
        System.currentTimeMillis();
        Result<Void> result_b;
        try {
            SessionManager sm = SessionManager.instance;
            boolean isLoggedIn = sm.isLoggedIn();
            if (!isLoggedIn) {
                result_b = Result.fromCode(3002);
            } else {
                long seq = getSeq();
                Result applyPromotionResult = SdkUtil.applyPromotion((int) seq);
                result_b = new Result(applyPromotionResult);
            }
        } catch (Exception ex) {
            Logger2.error("KGPromotionData", ex.toString(), ex);
            result_b = Result.error(4001, ex.toString());
        }
        if (!result_b.isSuccess()) {
            String msg = StartingPromotionManager.getErrorMessage(context, result_b.getCode());
            result_b.put("desc", msg);
        }
        System.nanoTime();
        return result_b;
    }

    /**
     * Returns at once; the callback may be null, and then the result is dropped.
     */
    public void applyAsync(ResultCallback<Void> resultCallback) {
        ApplyPromotionAsyncTask asynctask = new ApplyPromotionAsyncTask(this, resultCallback);
        SdkUtil.executeAsync(asynctask);
    }

}
