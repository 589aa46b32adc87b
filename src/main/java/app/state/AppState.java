/*
 * Process-wide mutable static state shared across screens: a hadith list, a selected index
 * starting at -1, the current HomeObject and two boolean flags.
 */
package app.state;

import com.dranonor.asta.muwatta_malik.entity.HadithObject;
import com.dranonor.asta.muwatta_malik.entity.HomeObject;

import java.util.ArrayList;
import java.util.List;

public class AppState {
    public static int selectedIndex = -1;
    public static List<HadithObject> hadiths = new ArrayList<HadithObject>();
    public static boolean chapterDownloaded = false;
    public static boolean openedFromFavourites = false;
    public static HomeObject home;
}
