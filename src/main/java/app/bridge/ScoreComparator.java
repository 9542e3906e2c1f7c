/*
 * Orders Score objects by getScore, ascending or descending as chosen, and places a score of 0
 * after every nonzero score in both modes.
 */
package app.bridge;

import java.util.Comparator;

/**
 * Score 정렬을 위한 Comparator
 */
public class ScoreComparator implements Comparator {
    public final boolean ascending;

    public ScoreComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(final Object arg0, final Object arg1) {

        Score score0 = (Score)arg0;
        Score score1 = (Score)arg1;
        // Equal scores tie first, so two zeros compare as 0.
        if (score0.getScore() == score1.getScore()) {
            return 0;
        }
        // For example 0 against 5 gives 1, so the 0 entry goes last.
        if (score0.getScore() == 0) {
            return 1;
        }

        // entries with a score of 0 are ordered last
        if (score1.getScore() == 0 || (ascending ? (score0.getScore()  < score1.getScore()) : (score0.getScore()  > score1.getScore()))) {
            // Descending with 7 against 3 returns -1, so 7 comes first; ascending with the same
            // pair falls through to 1.
            return -1;
        }
        return 1;
    }
}
