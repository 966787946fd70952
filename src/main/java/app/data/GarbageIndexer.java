/*
 * Prepares a letter-indexed list of garbage names. buildIndexArray gives each item a sort key
 * taken from the pinyin abbreviation of its name, then returns those keys mixed with the distinct
 * first pinyin letters and sorted without regard to case. matchGarbageNames maps each distinct
 * array entry back to the items with that key, producing Garbage entries numbered by array
 * position and sorted by Garbage's natural ordering.
 */
package app.data;

import com.evdeto.lalabear.model.db.Garbage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class GarbageIndexer {

    /**
     * Each distinct entry is compared with every item's sort key, and a match yields a Garbage
     * carrying that entry's index i; a header letter matches only a one-character name. Sort keys
     * are set by buildIndexArray, so run that first.
     */
    public static List<Garbage> matchGarbageNames(String[] indexArr, List<Garbage> garbageList) {
        List<Garbage> matchedGarbages = new ArrayList<>();
        for (int i = 0; i < indexArr.length; i++) {
            // Skipping an entry equal to the one before it keeps items that share a key from being
            // emitted once per duplicate.
            if (i == 0 || !indexArr[i].equals(indexArr[i - 1])) {
                for (int j = 0; j < garbageList.size(); j++) {
                    if (indexArr[i].equals(garbageList.get(j).getSortKey())) {
                        matchedGarbages.add(new Garbage(i, garbageList.get(j).getName().trim()));
                    }
                }
            }
        }
        Collections.sort(matchedGarbages);
        return matchedGarbages;
    }

    public static String[] buildIndexArray(List<Garbage> garbageList) {
        String[] indexArr;
        TreeSet<String> headerSet = new TreeSet<>();
        for (Garbage garbage : garbageList) {
            String garbageName = garbage.getName();
            // Each name must yield non-empty pinyin, or substring(0, 1) throws.
            headerSet.add(PinyinUtils.getPinyin(garbageName).substring(0, 1));
        }

        indexArr = new String[headerSet.size() + garbageList.size()];
        int index = 0;
        for (Iterator<String> it = headerSet.iterator(); it.hasNext(); ) {
            indexArr[index] = it.next();
            index++;
        }

        String[] abbreviations = new String[garbageList.size()];
        for (int i = 0; i < garbageList.size(); i++) {
            garbageList.get(i).setSortKey(PinyinUtils.getAbbreviation(garbageList.get(i).getName()));
            abbreviations[i] = PinyinUtils.getAbbreviation(garbageList.get(i).getName());
        }
        System.arraycopy(abbreviations, 0, indexArr, headerSet.size(), abbreviations.length);
        // Example: the entries c, cz, b, cd sort to b, c, cd, cz, so each header letter lands just
        // before the keys that begin with it, whatever their case.
        Arrays.sort(indexArr, String.CASE_INSENSITIVE_ORDER);
        return indexArr;
    }
}
