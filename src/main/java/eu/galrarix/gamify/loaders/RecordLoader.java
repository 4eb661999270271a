package eu.galrarix.gamify.loaders;

import java.util.HashMap;

/**
 * Stores chapter top scores and chapter dates as string-keyed maps; scores are saved and dates
 * read per int chapter resource id.
 */
public interface RecordLoader {

    /**
     * *
     * clears all records
     */
    void clearRecords();

    /**
     * *
     * It saves the top scores of a specific chapter
     */
    void saveTopScores(HashMap<String, Integer> newRecords, int chapterResId);

    /**
     * *
     * Return the top scores of all chapters
     */
    HashMap<String, Integer> getRecords();

    /**
     * *
     * Read the dates stored for a specific chapter
     */
    HashMap<String, Long[]> getChapterDates(int chapterResId);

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
