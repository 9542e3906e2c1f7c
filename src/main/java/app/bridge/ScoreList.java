/*
 * Builds Score objects from the "scores" JsonList in data, each with the same label, and sorts
 * them by rank with the inner RankComparator.
 */
package app.bridge;

import app.util.json.JsonList;
import app.util.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreList {

    public final JsonObject data;
    public List<Score> scoreList = new ArrayList<Score>();

    public ScoreList(JsonObject data, String label) {
        this.data = data;

        // data must hold a JsonList under "scores", and each element is cast to JsonObject.
        JsonList scores = (JsonList)data.get("scores");
        for (int i = 0; i < scores.size(); i++) {
            JsonObject score = (JsonObject) scores.get(i);
            Score object = new Score(score,label);
            scoreList.add(object);
        }

        // Collections.sort is stable, so entries with equal rank keep their JSON order.
        Collections.sort(scoreList,new RankComparator());
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its ScoreList.
     */
    class RankComparator implements Comparator {

        public RankComparator() {
        }

        @Override
        public int compare(final Object arg0, final Object arg1) {
            Score score0 = (Score)arg0;
            Score score1 = (Score)arg1;
            // Ranks rise with rank 0 placed last: ranks 3, 0 and 1 sort to 1, 3, 0.
            if (score0.getRank() == score1.getRank()) {
                return 0;
            }
            if (score0.getRank() == 0) {
                return 1;
            }
            if (score1.getRank() == 0 || score0.getRank() < score1.getRank()) {
                return -1;
            }
            // Reached only when score0's rank is above score1's nonzero rank, so this yields 1.
            return score0.getRank() == score1.getRank() ? 0 : 1;

        }
    }
}
