package app.bridge;

import android.text.TextUtils;

import app.elneria.JsonHelper;
import app.util.json.JsonObject;

public class Score extends MessageBase{
    public final JsonObject data2;

    public Score(JsonObject data2, String label) {
        super(data2);
        this.data2 = data2;

        // the return value is not used
        TextUtils.isEmpty(label);
    }

    public int getRank(){
        return JsonHelper.getJsonInt(data2, "rank", 0);
    }

    /**
     * A missing key reads as 0, which ScoreComparator sorts last.
     */
    public long getScore(){
        return JsonHelper.getJsonInt(data2, "score", 0);
    }

    /**
     * Writes into the JSON object held by this Score, so anyone holding the same object sees the
     * new rank.
     */
    public void setRank(int rank){
        this.data2.put("rank",rank);
    }
}
