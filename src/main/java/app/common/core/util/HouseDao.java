/*
 * Gives read access to a house table in the shared xUtils database and seeds that table once from
 * a bundled CSV asset. getInstance builds the single instance, and its constructor opens the
 * database and runs load when the table is empty. Each finder builds an equality or LIKE condition
 * and passes it to select. select first collects the matching ids with raw SQL and then loads the
 * full House objects for those ids through the xUtils selector.
 */
package app.common.core.util;

import com.evdeto.lalabear.model.db.House;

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
 * 小区: the house table of the app's xUtils database, filled on first use from assets/house.csv
 * (id,name,addr,province,city,district). The ids are the house ids the server keeps with addresses.
 */
public class HouseDao {
    private static final String HOUSES = "house.csv";
    private static HouseDao instance;
    private DbManager db;

    public static synchronized HouseDao getInstance() {
        if (instance == null) {
            instance = new HouseDao();
        }
        return instance;
    }

    private HouseDao() {
        try {
            // Uses the same database name and version as LalaBearDao, so both DAOs work on one
            // database file.
            db = x.getDb(new DbManager.DaoConfig().setDbName("lalabear.db").setDbVersion(1));
            // Seeding runs only while the table holds no rows, so later launches skip reading the
            // CSV.
            if (db.selector(House.class).count() == 0) {
                load();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Inserted with their own ids: xUtils' save would leave an autoGen id to the database.
    private void load() throws IOException {
        db.getTable(House.class).createTableIfNotExists();
        BufferedReader reader = new BufferedReader(new InputStreamReader(x.app().getAssets().open(HOUSES), "UTF-8"));
        try {
            // The first line is the CSV header and is skipped.
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",");
                SqlInfo insert = new SqlInfo("INSERT INTO house (id, name, addr, province, city, district) VALUES (?, ?, ?, ?, ?, ?)");
                // Bind arguments are positional, so the KeyValue keys are only labels. Their order
                // must match the column list in the INSERT.
                insert.addBindArg(new KeyValue("id", Integer.valueOf(fields[0])));
                for (int i = 1; i < 6; i++) {
                    insert.addBindArg(new KeyValue("field" + i, fields[i]));
                }
                db.execNonQuery(insert);
            }
        } finally {
            reader.close();
        }
    }

    /**
     * 某区的小区 whose name contains the given name ("" keeps them all).
     */
    public List<House> findHousesByLocation(String province, String city, String district, String name) {
        // An empty name gives "%%", which matches every house in the given province, city and
        // district.
        return select("province = ? AND city = ? AND district = ? AND name LIKE ?",
                province, city, district, "%" + name + "%");
    }

    /**
     * 名称含关键词的小区
     */
    public List<House> findHousesByName(String name) {
        return select("name LIKE ?", "%" + name + "%");
    }

    /**
     * The rows matching the condition, whose "?"s take the values in turn; in id order.
     */
    private List<House> select(String condition, String... values) {
        List<House> result = new ArrayList<>();
        try {
            SqlInfo query = new SqlInfo("SELECT id FROM house WHERE " + condition);
            // Each value fills the next "?" in turn, so callers must list values in the same order
            // as the placeholders in their condition.
            for (String value : values) {
                query.addBindArg(new KeyValue("value", value));
            }
            List<Integer> ids = new ArrayList<>();
            for (DbModel row : db.findDbModelAll(query)) {
                ids.add(row.getInt("id", 0));
            }
            // When nothing matches, the second query is skipped and an empty list is returned.
            if (!ids.isEmpty()) {
                result.addAll(db.selector(House.class).where("id", "in", ids).orderBy("id").findAll());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
}
