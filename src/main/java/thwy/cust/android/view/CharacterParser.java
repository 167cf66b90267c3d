package thwy.cust.android.view;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin, lower case and without tone marks (e.g. 北京 -> beijing),
 * for sorting and grouping cities by their first letter.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator;

    private CharacterParser() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
