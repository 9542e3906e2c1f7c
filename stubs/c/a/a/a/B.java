// Stand-in for Play Billing's SkuDetails (minified name): one product's details as JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class B {
    public final String json;
    public final JSONObject parsed;

    public B(String json) throws JSONException {
        this.json = json;
        parsed = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
