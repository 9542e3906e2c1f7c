/*
 * LinkedHashMap copy of a promotion's data that keeps the source map's iteration order;
 * loadPromotions wraps each one in a PromotionData.
 */
package app.promotion.popup;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromotionMap extends LinkedHashMap<String, Object> {
    public PromotionMap(Map<String, Object> data) {
        super(data);
    }

}
