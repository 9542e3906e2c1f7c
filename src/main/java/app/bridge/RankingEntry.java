/*
 * Builds a Score from one score JSON object, passing an empty string as the second argument.
 */
package app.bridge;

import app.util.json.JsonObject;

public class RankingEntry extends Score
{

    public RankingEntry(JsonObject scoreObj)
    {
        super(scoreObj, "");
    }
}
