// Stand-in for Play Billing's Purchase (minified name): a purchase's JSON and signature.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class z {
    /** originalJson */
    public final String a;
    /** signature */
    public final String b;
    /** the parsed originalJson */
    public final JSONObject c_4;

    public z(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c_4 = new JSONObject(originalJson);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
