/*
 * Generates random fake data through static methods that share one Random, one date format and an
 * id counter. Dates are formatted as day.month.year hour:minute. Words are lowercase letters taken
 * from a shuffled alphabet, and sentences, names and emails are built from those words, alongside
 * coordinates and ratings.
 */
package sk.ixbevel.framework.faker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class F {
    private static Date now = Calendar.getInstance().getTime();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    private static Random rnd = new Random();
    private static long id = 0;

    public static String getRandomDate(boolean future) {
        Calendar now = Calendar.getInstance();
        // Shifts 0 to 11 months and then 1 to 30 days from now, forward when future is true and
        // backward otherwise; for example, draws of 3 and 10 with future false give 3 months and
        // 10 days ago.
        now.add(Calendar.MONTH, (future ? 1 : -1) * randBetween(0, 11));
        now.add(Calendar.DATE, (future ? 1 : -1) * randBetween(1, 30));
        return dateFormat.format(now.getTime());
    }

    public static String getNowDate() {
        Calendar now = Calendar.getInstance();
        return dateFormat.format(now.getTime());
    }

    public static int randBetween(int start, int end) {
        // Rounding a value in [start, end) makes both bounds reachable at half the weight of inner
        // values, so randBetween(0, 11) returns 0 through 11.
        return (int) Math.round(Math.random() * (end - start) + start);
    }

    public static String getRandomSentence() {
        int wordCount = rnd.nextInt(10) + 5;
        String sentence = "";
        // The loop runs wordCount + 1 times, so a sentence has 6 to 15 single-spaced words with no
        // trailing space.
        for (int i = 0; i <= wordCount; i++) {
            sentence += getRandomString();
            if (i != wordCount) sentence += " ";
        }
        return sentence;
    }

    public static int getRandomInt(int max) {
        return rnd.nextInt(max + 1);
    }

    public static String getRandomString() {
        int length = rnd.nextInt(5) + 5;
        // Fifty characters, with a, e, i, o, u and y each appearing five times; a 5 to 9 character
        // prefix of the shuffle can therefore repeat only those vowels.
        String alphabet = "abcdefghijklmnopqrstuvwxyzaeiouyaeiouyaeiouyaeiouy";
        List<Character> characters = new ArrayList<Character>();
        for (char c : alphabet.toCharArray()) {
            characters.add(c);
        }
        Collections.shuffle(characters);
        StringBuilder sb = new StringBuilder();
        for (char c : characters) {
            sb.append(c);
        }
        return sb.substring(0, length);
    }

    public static String getRandomStrings(int count) {
        StringBuilder sb = new StringBuilder();
        // Gives 1 to count, and the loop adds one more word, so count 3 yields 2 to 4 words, each
        // followed by a space; count must be at least 1, because nextInt(0) throws.
        int words = getRandomInt(count - 1) + 1;
        for (int i = 0; i <= words; i++) {
            sb.append(F.getRandomString() + " ");
        }
        return sb.toString();
    }

    public static String getRandomName() {
        return F.getRandomString() + " " + F.getRandomString();
    }


    public static float getRandomLon() {
        // The result lies in [21.0, 22.0), and the latitude below lies in [48.5, 49.5).
        return -0.5f + rnd.nextFloat() + 21.5f;
    }

    public static float getRandomLat() {
        return -0.5f + rnd.nextFloat() + 49.0f;
    }

    public static String getRandomEmail() {
        return F.getRandomString() + "@" + F.getRandomString() + ".sk";
    }

    public static float getRandomRating() {
        return rnd.nextFloat() * 5;
    }

    public static long getNextId() {
        // Returns the value before incrementing, so ids run 0, 1, 2 and so on.
        return id++;
    }

}
