package app.common.core.util;

import android.content.ContentValues;
import android.text.TextUtils;

import com.evdeto.lalabear.model.db.House;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区数据。The houses live in the "house" table of the app's xUtils database; on first use the
 * table is filled from assets/house.txt (a header line, then one house a line, tab-separated, in
 * the column names of House). Their ids are the house ids the server keeps with addresses.
 */
public class HouseDao {
    public static final String HOUSE_FILE = "house.txt";

    private static HouseDao instance;
    private final DbManager db;

    public static synchronized HouseDao getInstance() {
        if (instance == null) {
            instance = new HouseDao();
        }
        return instance;
    }

    private HouseDao() {
        try {
            db = x.getDb(new DbManager.DaoConfig().setDbName("lalabear.db").setDbVersion(1));
            db.getTable(House.class).createTableIfNotExists();
            if (db.selector(House.class).count() == 0) {
                loadHouses();
            }
        } catch (Exception e) {
            throw new IllegalStateException("house table", e);
        }
    }

    // xUtils leaves an autoGen id out of its inserts, so the rows go in with their own ids here.
    private void loadHouses() throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                x.app().getAssets().open(HOUSE_FILE), StandardCharsets.UTF_8))) {
            String[] columns = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] values = line.split("\t");
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], values[i]);
                }
                db.getDatabase().insertOrThrow("house", null, row);
            }
        }
    }

    /**
     * The houses of one district, those whose name contains name when it is not empty.
     */
    public List<House> findHousesByLocation(String province, String city, String district, String name) {
        try {
            Selector<House> selector = db.selector(House.class).where("province", "=", province)
                    .and("city", "=", city).and("district", "=", district);
            if (!TextUtils.isEmpty(name)) {
                selector.and("name", "like", "%" + name + "%");
            }
            return found(selector.orderBy("id").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Every house whose name contains name.
     */
    public List<House> findHousesByName(String name) {
        try {
            return found(db.selector(House.class).where("name", "like", "%" + name + "%").orderBy("id").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static List<House> found(List<House> houses) {
        return houses == null ? new ArrayList<House>() : houses;
    }
}
