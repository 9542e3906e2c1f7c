/*
 * Holds a JsonObject and a label and turns them into a Score; the ScoreContext argument is not
 * stored.
 */
package app.bridge;

import app.util.json.JsonObject;

public class ScoreBuilder {

    public final JsonObject data;
    public String label;

    public ScoreBuilder(JsonObject data, String label, ScoreContext context) {
        this.data = data;
        this.label = label;
    }

    /**
     * Each call builds a new Score around the same JsonObject.
     */
    public Score toScore(){
        return new Score(data,label);
    }
}
