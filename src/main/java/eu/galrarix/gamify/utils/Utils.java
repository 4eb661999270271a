package eu.galrarix.gamify.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {
    public static final int MAJOR = 0;
    public static final int MINOR = 1;
    public static Random rnd;

    static {
        rnd = new Random();
    }

    public static int generateValue(int min, int max) {
        return rnd.nextInt((max - min) + 1) + min;
    }

    // picks a random value in [min, max] that is not listed in ex
    public static int generateValue(int min, int max, int[] ex) {
        List<Integer> choices = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            boolean found = false;
            for (int anEx : ex) {
                if (i == anEx) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                choices.add(i);
            }
        }
        return choices.get(rnd.nextInt(choices.size()));
    }

    public static String getPart(String text, int part) {
        String part1 = "";
        int i = text.indexOf(":");
        if (i > 0) {
            part1 = text.substring(0, i);
            text = text.substring(i + 1);
        } else if (i == 0) {
            text = text.substring(1);
        }

        switch (part) {
            case MINOR:
                return text;
            case MAJOR:
                return part1;
        }
        return null;
    }

    public static char getSafeCharAt(String s, int i) {
        if (!((i >= 0) && (i < s.length()))) {
            return '\u0000';
        }
        return s.charAt(i);
    }

    public static int getSafeStringLength(String s) {
        if (s == null)
            return 0;
        return s.length();
    }

    public static int[] getShuffled(int cells) {
        int[] output = new int[cells];
        for (int i = 0; i < cells; ++i)
            output[i] = i;
        inplaceShuffle(output);
        return output;
    }

    public static String join(List<String> list, String string) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); ++i) {
            if (i < list.size() - 1) {
                buffer.append(list.get(i) + string);
            } else {
                buffer.append(list.get(i));
            }
        }
        return buffer.toString();
    }

    public static String join(List<String> list) {
        return join(list, ", ");
    }

    public static void inplaceShuffle(int[] array) {
        for (int i = 0; i < array.length; ++i) {
            int index1 = generateValue(0, array.length - 1);
            int index2 = generateValue(0, array.length - 1);
            int tmp = array[index1];
            array[index1] = array[index2];
            array[index2] = tmp;
        }
    }

    public static String makeHRef(String href, String name) {
        String html = "<a href=\"%s\">%s</a>";
        return String.format(html, href, name);
    }

    public static String toOneLine(String message) {
        return message.replace("\n", " ");
    }

    public static long hoursToMillis(int hours) {
        return hours * 60L * 60L * 1000L;
    }


}
