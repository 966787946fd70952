/*
 * Feeds five names through GarbageIndexer's buildIndexArray and then matchGarbageNames, and checks
 * both the order of the result and the letter each item is filed under.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import com.evdeto.lalabear.model.db.Garbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GarbageActivity's index: pinyin letters in order, anything that isn't a letter under # at the end. */
@RunWith(RobolectricTestRunner.class)
public class GarbageIndexerTest {
    @Test
    public void indexListsEachItemOnceUnderItsLetterWithHashLast() {
        List<Garbage> items = new ArrayList<>();
        for (String name : new String[]{"84消毒液", "剩饭", "梨", "果皮", "瓜皮"}) {
            items.add(new Garbage(0, name));
        }
        List<String> rows = new ArrayList<>();
        for (Garbage garbage : GarbageIndexer.matchGarbageNames(GarbageIndexer.buildIndexArray(items), items)) {
            rows.add(garbage.indexLetter() + garbage.getName());
        }
        // 果皮 (guo) comes before 瓜皮 (gua) only because it came first in the input, so items under
        // one letter keep input order; 84消毒液 starts with a digit and lands under # at the end.
        assertEquals(Arrays.asList("G果皮", "G瓜皮", "L梨", "S剩饭", "#84消毒液"), rows);
    }
}
