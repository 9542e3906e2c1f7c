/*
 * Wraps a score entry JsonObject, reading rank and score with 0 defaults, and can overwrite the
 * rank in that same object.
 */
package app.bridge;

import android.text.TextUtils;

import app.elneria.SdkUtil;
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
        return SdkUtil.getJsonInt(data2, "rank", 0);
    }

    public long getScore(){
        // A null object or a non-Number "score" gives 0L; a Number is truncated by longValue, so
        // 12.7 becomes 12.
        return data2 != null && data2.get("score") instanceof Number ? ((Number) data2.get("score")).longValue() : 0L;
    }

    public void setRank(int rank){
        // Writes into the JsonObject passed to the constructor, so anyone else holding that object
        // sees the new rank.
        this.data2.put("rank",rank);
    }
}
