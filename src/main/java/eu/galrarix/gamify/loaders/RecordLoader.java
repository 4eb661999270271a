package eu.galrarix.gamify.loaders;

import java.util.HashMap;

/**
 * Stores chapter top scores, the total score and chapter dates as maps keyed by chapter.
 */
public interface RecordLoader {

    /**
     * *
     * clears all records
     */
    void clearRecords();

    /**
     * *
     * It saves the top scores of all chapters and the total score
     */
    void saveTopScores(HashMap<String, Integer> newRecords, int totalScore);

    /**
     * *
     * Return the top scores of all chapters
     */
    HashMap<String, Integer> getRecords();

    /**
     * *
     * Read the dates stored for every chapter, at most maxRecords each
     */
    HashMap<String, Long[]> getChapterDates(int maxRecords);

    /**
     * *
     * Save the dates of a specific chapter
     */
    void saveChapterDates(HashMap<String, Long[]> newDates);

    /**
     * *
     * Return the total score of the chapter
     */
    int getTotalScore();
}
