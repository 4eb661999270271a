/*
 * Holds a volume's chapters, split into parts, together with per-chapter scores, a running total
 * score and a short history of dates for each chapter. setRecordLoader must be called before the
 * score or date methods, because records, totalScore and dates are filled from it and reloaded
 * from it when null. Parts unlock in order: a part is passed when its summed chapter records reach
 * threshold times its summed chapter weights, and a part is enabled only when every earlier part
 * is passed.
 */
package eu.galrarix.gamify.contract.game.data;

import eu.galrarix.gamify.loaders.RecordLoader;
import eu.galrarix.gamify.loaders.ResourceLoader;
import eu.galrarix.tools.types.Chapter;
import eu.galrarix.tools.types.VolumeData;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class Volume
{
    /**
     * Length of each dates array requested from the loader or created here; addChapterDates shifts
     * entries within this many slots.
     */
    public static final int MAX_DATES_BY_CHAPTER = 5;
    public HashMap<String, Integer> records = null;
    /**
     * -1 means not computed yet, and getTotalScore treats it as that sentinel.
     */
    public int totalScore = -1;
    public HashMap<String, Long[]> dates = null;
    /**
     * Fraction of a part's total weight that its records must reach in isPassed; 0.75 means three
     * quarters.
     */
    public float threshold = 0.75f;
    public VolumeData volumeData;
    public RecordLoader recordLoader;
    public ResourceLoader resourceLoader;

    public Volume(VolumeData volumeData)
    {
        this.volumeData = volumeData;
    }

    public void setRecordLoader(RecordLoader recordLoader)
    {
        this.recordLoader = recordLoader;
        records = recordLoader.getRecords();
        totalScore = recordLoader.getTotalScore();
        dates = recordLoader.getChapterDates(MAX_DATES_BY_CHAPTER);
    }

    public void setResourceLoader(ResourceLoader resourceLoader)
    {
        this.resourceLoader = resourceLoader;
    }

    public int getPartSize(int partIndex)
    {
        return getParts().get(partIndex).size();
    }

    public void addChapterDates(String chapter, long date)
    {
        Long[] times = getChapterDates(chapter);
        // Shifts every entry one slot later, dropping the oldest, then puts the new date at slot
        // 0; for example [a,b,c,d,e] with x becomes [x,a,b,c,d].
        for(int i = MAX_DATES_BY_CHAPTER-1; i > 0; i--)
        {
            times[i] = times[i-1];
        }
        times[0] = date;
        dates.put(chapter, times);
    }

    public void clearRecords()
    {
        recordLoader.clearRecords();
        records = recordLoader.getRecords();
        totalScore = recordLoader.getTotalScore();
        dates = recordLoader.getChapterDates(MAX_DATES_BY_CHAPTER);
    }

    public String getEnablingMessage(int partIndex)
    {
        // Returns the same resource string whatever part index is passed.
        return resourceLoader.getResString("enable_level");
    }

    public String getEnablingMessage(int part, int idx)
    {
        return resourceLoader.getResString("enable_chapter");
    }

    public int getPartsCount()
    {
        return volumeData.getParts().size();
    }

    public int getChapterWeight(int part, int idx)
    {
        // Weight is three points per page, so a chapter of 4 pages weighs 12.
        return 3 * getChapter(part, idx).getInfo().getPages();
    }

    public HashMap<String, Long[]> getAllChapterDates()
    {
        return dates;
    }

    // returns the stored dates of a chapter
    // position 0 is the most recent one
    public Long[] getChapterDates(String chapter_uuid)
    {
        if(dates == null)
        {
            dates = recordLoader.getChapterDates(MAX_DATES_BY_CHAPTER);
        }

        Long[] chapterDates = dates.get(chapter_uuid);
        if(chapterDates == null)
        {
            // An unknown chapter gets a zero-filled array that is stored in the map, so a later
            // shift by addChapterDates updates the stored entry.
            chapterDates = new Long[MAX_DATES_BY_CHAPTER];
            for (int i = 0; i < MAX_DATES_BY_CHAPTER; i++)
            {
                chapterDates[i] = 0L;
            }
            dates.put(chapter_uuid, chapterDates);
        }

        return chapterDates;
    }

    public String debugChapterName(String chapter_uuid)
    {
        return null;
    }

    @Nullable
    public HashMap<String, Integer> getRecords()
    {
        return records;
    }

    public int getTotalScore()
    {
        // first check if we already performed the calculations
        if(totalScore != -1)
        {
            return totalScore;
        }

        // second, check if data was somehow saved
        totalScore = recordLoader.getTotalScore();
        // When the loader also returns -1, the total is rebuilt below by summing every chapter
        // record.
        if(totalScore != -1)
        {
            return totalScore;
        }

        // we must iterate over all parts/chapters to find our score
        totalScore = 0;
        for(ArrayList<Chapter> chapters : getParts())
        {
            for(Chapter chapter : chapters)
            {
                totalScore += getRecord(chapter.getChapter_uuid());
            }
        }

        return totalScore;
    }

    public Chapter getChapter(int part, int idx)
    {
        return (getParts().get(part)).get(idx);
    }

    public int getRecord(int part, int idx)
    {
        return getRecord(getChapter(part, idx).getChapter_uuid());
    }

    public int getRecord(String chapter_uuid)
    {
        if(records == null)
        {
            records = recordLoader.getRecords();
        }
        Integer value = records.get(chapter_uuid);
        if(value == null) // if there was no value, consider it 0 ;)
        {
            value = 0;
        }
        return value;
    }

    public int computeTotalPartWeight(int idx)
    {
        int weight = 0;
        for(int i = 0; i < getPartSize(idx); i++)
        {
            weight += getChapterWeight(idx, i);
        }
        return weight;
    }

    public int computeCurrentPartWeight(int idx)
    {
        int weight = 0;
        for(int i = 0; i < getPartSize(idx); i++)
        {
            weight += getRecord(idx, i);
        }
        return weight;
    }

    /**
     * Adds value to the total on every call but replaces the chapter record only on a strict
     * improvement. With a stored record of 5, value 7 adds 7, stores 7 and returns true, while
     * value 5 adds 5 and returns false.
     */
    public boolean updateRecord(int part, int idx, int value)
    {
        // first thing to do is to update total score
        // note that we may update score, even if a certain level was not achieved
        totalScore = getTotalScore() + value;

        // if there was a certain improvement in the current chapter, update the current record
        if(value > getRecord(part, idx))
        {
            setRecord(getChapter(part, idx).getChapter_uuid(), value);
            return true;
        }

        return false;
    }

    public void setRecord(String chapter_uuid, int value)
    {
        if(records == null)
        {
            records = recordLoader.getRecords();
        }
        // Only the in-memory map changes; this method writes nothing back through the loader.
        records.put(chapter_uuid, value);
    }

    public boolean isPassed(int idx)
    {
        // Negative indexes count as passed, and indexes past the last part count as not passed.
        if(idx < 0)
        {
            return true;
        }
        if(idx >= getPartsCount())
        {
            return false;
        }

        // Weights 12 and 6 (total 18) with records 9 and 6 give 15/18, about 0.83, which passes at
        // 0.75. A part with total weight 0 gives 0/0 = NaN, which never compares true, so that
        // part is not passed.
        float percent = computeCurrentPartWeight(idx) / (float)computeTotalPartWeight(idx);
        return (percent >= threshold);
    }

    private ArrayList<ArrayList<Chapter>> getParts()
    {
        return volumeData.getParts();
    }

    public float getThreshold()
    {
        return threshold;
    }

    public void setThreshold(float threshold)
    {
        this.threshold = threshold;
    }

    public int getChapterPart(String chapter_uuid)
    {
        int part = -1;
        for(ArrayList<Chapter> chapters : getParts())
        {
            // The counter is incremented before each part is scanned, so the first part reports 0;
            // -1 is returned when no chapter matches.
            part++;
            for(Chapter chapter : chapters)
            {
                if(chapter.getChapter_uuid().equals(chapter_uuid))
                {
                    return part;
                }
            }
        }
        return -1;
    }

    public boolean isEnabled(int part)
    {
        // Part 0 has no earlier parts, so the loop never runs and part 0 is always enabled.
        for(int i = 0; i < part; i++)
        {
            if(!isPassed(i))
            {
                return false;
            }
        }
        return true;
    }

    public void logVolume()
    {
        new StringBuilder("").append(totalScore).toString();
    }
}
