package app.data;

import static org.junit.Assert.assertEquals;

import com.evdeto.lalabear.model.db.Garbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarbageDictionaryTest {
    private static List<String> names(List<Garbage> garbages) {
        List<String> names = new ArrayList<>();
        for (Garbage garbage : garbages) {
            names.add(garbage.getName());
        }
        return names;
    }

    @Test
    public void searchFindsItemsContainingTheWordAndTheirCategory() {
        LalaBearDao dao = LalaBearDao.getInstance();
        assertEquals(Arrays.asList("奶茶", "奶茶杯"), names(dao.searchGarbageByName("奶茶")));
        assertEquals(Arrays.asList("纸", "报纸", "纸箱", "餐巾纸", "卫生纸"), names(dao.searchGarbageByName("纸")));
        assertEquals(0, dao.searchGarbageByName("垃圾").size());
        Garbage category = dao.reloadGarbage(dao.searchGarbageByName("奶茶杯").get(0));
        assertEquals(5, category.getId());
        assertEquals("其他垃圾", category.getName());
    }

    @Test
    public void indexListsEachItemOnceUnderItsLetterWithHashLast() {
        List<Garbage> items = new ArrayList<>();
        for (String name : new String[]{"84消毒液", "剩饭", "梨", "果皮", "瓜皮"}) {
            items.add(new Garbage(0, name));
        }
        List<Garbage> indexed = GarbageIndexer.matchGarbageNames(GarbageIndexer.buildIndexArray(items), items);
        assertEquals(Arrays.asList("果皮", "瓜皮", "梨", "剩饭", "84消毒液"), names(indexed));
        List<String> letters = new ArrayList<>();
        for (Garbage garbage : indexed) {
            letters.add(garbage.indexLetter());
        }
        assertEquals(Arrays.asList("G", "G", "L", "S", "#"), letters);
    }
}
