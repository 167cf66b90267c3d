/*
 * Static constants: four distinct int codes, 1 through 4, named for profile items, and nine String
 * constants that all hold the empty string.
 */
package thwy.cust.android.view;

public class Common {

    public static final int Nickname = 1;
    public static final int Sex = 2;
    public static final int Email = 3;
    public static final int ClipHead = 4;

    public static final String golden_key = "";
    public static final String kitchen = "";
    public static final String houses = "";
    public static final String smart_home = "";
    public static final String clud_house = "";
    public static final String comity = "";
    public static final String tavern = "";
    public static final String cinema = "";
    public static final String medical = "";
}
