// Stand-in for Play Billing's SkuDetailsResponseListener (minified name).
package c.a.a.a;

import java.util.List;

public interface C {
    /** onSkuDetailsResponse */
    void a(int responseCode, List<B> skuDetailsList);
}
