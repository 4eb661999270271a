/*
 * Persists player progress in three private SharedPreferences files: top scores as one int per
 * chapter name, the total score as a single int, and chapter dates as flattened keys
 * "<chapter>_Date<i>". getChapterDates regroups those flat keys into one fixed-length array per
 * chapter, newest date first and padded with 0. A total score of -1 means none is stored, both
 * when reading and when passed to saveTopScores.
 */
package eu.galrarix.gamify.android.loaders;

import android.content.Context;
import android.content.SharedPreferences;

import eu.galrarix.gamify.loaders.RecordLoader;

import io.reactivex.annotations.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AndroidRecordLoader implements RecordLoader {

  public AndroidRecordLoader( Context context ) {
    this.context = context;
  }

  public static final String GLOBAL_RECORD = "global_record";
  public static final String TOTAL_SCORE = "total_score";
  public static final String CHAPTERS_RECORD = "gamify_chapters_record";
  public static final String CHAPTERS_DATES = "chapters_dates";

  public Context context;

  @Override
  public void clearRecords() {
    //chapter records
    SharedPreferences.Editor sPrefsRecords = context.getSharedPreferences(CHAPTERS_RECORD,
                                   Context.MODE_PRIVATE).edit();
    sPrefsRecords.clear();
    sPrefsRecords.commit();
    //game record
    SharedPreferences.Editor globalPrefs = context.getSharedPreferences(GLOBAL_RECORD,
                                                                      Context.MODE_PRIVATE)
                                                  .edit();
    // The total is set to 0 rather than removed, so after a clear getTotalScore returns 0, not -1.
    globalPrefs.putInt(TOTAL_SCORE, 0);
    globalPrefs.commit();
    //chapter dates
    SharedPreferences.Editor sPrefsDates = context.getSharedPreferences(CHAPTERS_DATES,
                                                                        Context.MODE_PRIVATE)
                                                     .edit();
    sPrefsDates.clear();
    sPrefsDates.commit();

  }

  @Override
  public HashMap<String, Long[]> getChapterDates(int maxRecords) {
    Map<String, ?> rawRecords = this.context.getSharedPreferences(
            CHAPTERS_DATES, Context.MODE_PRIVATE).getAll();
    HashMap<String, List<Long>> dates = new HashMap<>();
    for (String chapterName : rawRecords.keySet()) {
      // Cuts at the first "_Date", so "Level1_Date2" groups under "Level1"; the index suffix is
      // dropped and the order comes from sorting the values.
      String trueKey = chapterName.substring( 0 , chapterName.indexOf( dateSuffix ) );
      List<Long> dateList = dates.get( trueKey );
      boolean newList=false;
      if (dateList == null) {
        dateList = new LinkedList<>();
        newList=true;
      }
      // Values are read as Long, which holds for entries written by saveChapterDates.
      dateList.add((Long) rawRecords.get( chapterName ));
      if (newList) dates.put( trueKey , dateList );
    }
    HashMap<String, Long[]> out = new HashMap<>();
    Long[] dateArray;
    for (String chapterName : dates.keySet()) {
      List<Long> list = dates.get(chapterName);
      // Sorted ascending, then written from index size-1 down to 0: [5, 9, 7] with maxRecords 5
      // becomes [9, 7, 5, 0, 0]. A chapter needs at most maxRecords stored dates for index size-1
      // to fit.
      Collections.sort(list);
      dateArray = new Long[maxRecords];
      for (int i = 0; i < maxRecords; i++) dateArray[i] = 0L;
      // newest dates first
      int i = list.size();
      for (Long n : list) dateArray[i-- - 1] = n;
      out.put( chapterName , dateArray );
    }
    return out;
  }

  @Override
  public HashMap<String, Integer> getRecords() {
    Map<String, ?> rawRecords = this.context.getSharedPreferences(
            CHAPTERS_RECORD, Context.MODE_PRIVATE).getAll();
    HashMap<String, Integer> out=new HashMap<>();
    for(String chapterName : rawRecords.keySet()){
      out.put( chapterName , (Integer) rawRecords.get( chapterName ) );
    }
    return out;
  }

  @Override
  public int getTotalScore() {
    SharedPreferences globalRecords = this.context.getSharedPreferences(GLOBAL_RECORD,
                                                Context.MODE_PRIVATE);
    // Returns -1 when no total score has been saved.
    return globalRecords.getInt( TOTAL_SCORE , -1 );
  }

  @Override
  public void saveChapterDates(HashMap<String, Long[]> inputRecords) {
    // Each element gets its own key: chapter "A" with [9, 7] writes "A_Date0" = 9 and "A_Date1" =
    // 7.
    if (inputRecords == null) return;
    SharedPreferences.Editor recordPref = this.context.getSharedPreferences(
            CHAPTERS_DATES, Context.MODE_PRIVATE ).edit();
    Long[] array;
    for (String chapterName : inputRecords.keySet()) {
      array = inputRecords.get(chapterName);
      for (int i = 0; i < array.length; i++) {
        recordPref.putLong( chapterName + dateSuffix + i, array[i]);
      }
    }
    recordPref.commit();
  }

  /**
   * getChapterDates splits keys on this marker, so the two methods must use the same value.
   */
  public static final String dateSuffix = "_Date";

  @Override
  public void saveTopScores( @Nullable HashMap<String, Integer> inputRecords, int totalScore) {
    // A null map skips chapter records and a total of -1 skips the total, so callers can update
    // either one alone; chapters missing from the map keep their stored scores.
    if( inputRecords != null ) {
      SharedPreferences.Editor recordPref = this.context.getSharedPreferences(
              CHAPTERS_RECORD, Context.MODE_PRIVATE).edit();
      for (String chapterName : inputRecords.keySet()) {
        recordPref.putInt(chapterName, inputRecords.get(chapterName));
      }
      recordPref.commit();
    }
    if( totalScore != -1 ) {
      SharedPreferences.Editor gameSettings = this.context.getSharedPreferences(
              GLOBAL_RECORD, Context.MODE_PRIVATE ).edit();
      gameSettings.putInt( TOTAL_SCORE , totalScore );
      gameSettings.commit();
    }
  }
}
