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
    public static List<Garbage> matchGarbageNames(String[] charArr, List<Garbage> garbageList) {
        List<Garbage> matchedCitiesList = new ArrayList<>();
        for (int i = 0; i < charArr.length; i++) {
            if (i == 0 || !charArr[i].equals(charArr[i - 1])) {
                for (int j = 0; j < garbageList.size(); j++) {
                    if (charArr[i].equals(garbageList.get(j).getSortKey())) {
                        matchedCitiesList.add(new Garbage(i, garbageList.get(j).getName().trim()));
                    }
                }
            }
        }
        Collections.sort(matchedCitiesList);
        return matchedCitiesList;
    }

    /**
     * Builds one array of the distinct first pinyin letters plus one abbreviation per item, sorted
     * case-insensitively. As a side effect it sets each item's sort key.
     */
    public static String[] buildIndexArray(List<Garbage> cityList) {
        String[] indexArr;
        TreeSet<String> headerSet = new TreeSet<>();
        for (Garbage city : cityList) {
            String cityName = city.getName();
            headerSet.add(PinyinUtils.getPinyin(cityName).substring(0, 1));
        }

        // Sized for all headers plus one slot per item. Headers fill the front, and the
        // abbreviations are copied in after them before sorting.
        indexArr = new String[headerSet.size() + cityList.size()];
        int index = 0;
        for (Iterator<String> it = headerSet.iterator(); it.hasNext(); ) {
            indexArr[index] = it.next();
            index++;
        }

        String[] garbageListArr  = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityList.get(i).setSortKey(PinyinUtils.getAbbreviation(cityList.get(i).getName()).toString());
            garbageListArr[i] = PinyinUtils.getAbbreviation(cityList.get(i).getName().toString());
        }
        System.arraycopy(garbageListArr, 0, indexArr, headerSet.size(), garbageListArr.length);
        Arrays.sort(indexArr, String.CASE_INSENSITIVE_ORDER);
        return indexArr;
    }
}
