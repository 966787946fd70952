/*
 * Serves lookups on the garbage dictionary table in the shared xUtils database and seeds that
 * table once from a CSV asset. The singleton's constructor opens the database and calls load only
 * when the table is empty. Each finder passes one condition and one value to select, which fetches
 * matching ids with raw SQL and then loads the full Garbage rows for them in id order.
 * findCategory reuses findGarbageById on an item's parent id.
 */
package app.data;

import com.evdeto.lalabear.model.db.Garbage;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾分类词典: the garbage table of the app's xUtils database, filled on first use from
 * assets/garbage.csv (id,parent_id,name,description). Categories have parent id 0; an item's
 * parent id is its category's id.
 */
public class LalaBearDao {
    private static final String DICTIONARY = "garbage.csv";
    private static LalaBearDao instance;
    private DbManager db;

    public static synchronized LalaBearDao getInstance() {
        if (instance == null) {
            instance = new LalaBearDao();
        }
        return instance;
    }

    private LalaBearDao() {
        try {
            db = x.getDb(new DbManager.DaoConfig().setDbName("lalabear.db").setDbVersion(1));
            // Seeding happens only while the table is empty, so later launches do not re-read the
            // CSV.
            if (db.selector(Garbage.class).count() == 0) {
                load();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void load() throws IOException {
        db.getTable(Garbage.class).createTableIfNotExists();
        BufferedReader reader = new BufferedReader(new InputStreamReader(x.app().getAssets().open(DICTIONARY), "UTF-8"));
        try {
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // A split limit of 4 keeps any commas inside the description in the last field.
                // For example, "5,1,battery,used, dead" gives the description "used, dead".
                String[] fields = line.split(",", 4);
                SqlInfo insert = new SqlInfo("INSERT INTO garbage (id, parent_id, name, description) VALUES (?, ?, ?, ?)");
                insert.addBindArg(new KeyValue("id", Integer.valueOf(fields[0])));
                insert.addBindArg(new KeyValue("parent_id", Integer.valueOf(fields[1])));
                insert.addBindArg(new KeyValue("name", fields[2]));
                // A line with only three fields stores a null description.
                insert.addBindArg(new KeyValue("description", fields.length > 3 ? fields[3] : null));
                db.execNonQuery(insert);
            }
        } finally {
            reader.close();
        }
    }

    /**
     * 按id查询 (a list of at most one row)
     */
    public List<Garbage> findGarbageById(String id) {
        return select("id = ?", id);
    }

    /**
     * 某一类别下的垃圾
     */
    public List<Garbage> findGarbageByParentId(String parentId) {
        return select("parent_id = ?", parentId);
    }

    /**
     * 名称含关键词的垃圾 (items only, not categories)
     */
    public List<Garbage> searchGarbageByName(String keyword) {
        // The condition parent_id > 0 leaves out the categories, whose parent id is 0.
        return select("parent_id > 0 AND name LIKE ?", "%" + keyword + "%");
    }

    /**
     * 垃圾所属的类别
     */
    public Garbage findCategory(Garbage garbage) {
        // Returns null when no row has the item's parent id as its id.
        List<Garbage> parent = findGarbageById(String.valueOf(garbage.getParentId()));
        return parent.isEmpty() ? null : parent.get(0);
    }

    /**
     * The rows matching the condition, whose one "?" takes the value; in id order.
     */
    private List<Garbage> select(String condition, Object value) {
        List<Garbage> result = new ArrayList<>();
        try {
            SqlInfo query = new SqlInfo("SELECT id FROM garbage WHERE " + condition);
            // Exactly one value is bound, so every condition passed here must contain a single
            // "?".
            query.addBindArg(new KeyValue("value", value));
            List<Integer> ids = new ArrayList<>();
            for (DbModel row : db.findDbModelAll(query)) {
                ids.add(row.getInt("id", 0));
            }
            // When no ids match, the second query is skipped and the list stays empty.
            if (!ids.isEmpty()) {
                result.addAll(db.selector(Garbage.class).where("id", "in", ids).orderBy("id").findAll());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
}
