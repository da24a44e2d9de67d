/*
 * Loads provinces and their cities for the pickers from XML assets, turning the id and name
 * attributes of each item element into a Region keyed by id. Provinces are read once into a static
 * SparseArray and reused. Cities are read per province from a separate asset. A parse or IO error
 * is logged, and any items read before it are kept.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class LocationLoader {
    /**
     * Static, so once ensureProvinces fills it the parsed provinces last for the process; null
     * means they have not been read yet.
     */
    private static SparseArray<Region> provinces;
    /**
     * City sets keyed by province id, created lazily in loadCitys.
     */
    private static SparseArray<SparseArray<Region>> citys;

    /**
     * One selectable place; toString gives its name, so a Region can be shown directly as text.
     */
    public static class Region {
        private int id;
        private String name;

        public Region(int i, String str) {
            id = i;
            name = str;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Returns a fresh list on each call; SparseArray keeps its keys sorted, so provinces come out
     * in ascending id order.
     */
    public static ArrayList<Region> loadProvinces(Context context) {
        ensureProvinces(context);
        ArrayList<Region> arrayList = new ArrayList<>();
        int size = provinces.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(provinces.valueAt(i));
        }
        return arrayList;
    }

    /**
     * Looks up province i in citys and, if it is absent, reads the set from that province's asset.
     * Cities come out in ascending id order, and a missing or unreadable file gives an empty list.
     */
    public static ArrayList<Region> loadCitys(Context context, int i) {
        if (citys == null) {
            citys = new SparseArray<>();
        }
        SparseArray sparseArray = (SparseArray) citys.get(i);
        if (sparseArray == null) {
            sparseArray = readCitys(context, i);
        }
        ArrayList<Region> arrayList = new ArrayList<>();
        int size = sparseArray.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add((Region) sparseArray.valueAt(i2));
        }
        return arrayList;
    }

    /**
     * Only the first call reads the asset; provinces is assigned before reading because
     * readProvinces writes into it.
     */
    private static void ensureProvinces(Context context) {
        if (provinces == null) {
            provinces = new SparseArray<>();
            readProvinces(context);
        }
    }

    private static void readProvinces(Context context) {
        try {
            InputStream open = context.getAssets().open("location/province.xml");
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(open, "UTF-8");
            // Loops until END_DOCUMENT (1), checking every event for an item start tag.
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                if (isItemStart(newPullParser, eventType)) {
                    // A missing or non-numeric id makes Integer.valueOf throw, which ends the read
                    // in the catch below.
                    int intValue = Integer.valueOf(newPullParser.getAttributeValue(null, "id")).intValue();
                    String attributeValue = newPullParser.getAttributeValue(null, "name");
                    provinces.put(intValue, new Region(intValue, attributeValue));
                }
            }
            open.close();
        } catch (Exception e) {
            Logger.e(context, "realLoadProvinces | %s | %s", e);
        }
    }

    private static SparseArray<Region> readCitys(Context context, int i) {
        SparseArray<Region> sparseArray = new SparseArray<>();
        try {
            // The asset name is the province id, so id 12 reads location/citys/12.xml.
            InputStream open = context.getAssets().open("location/citys/" + i + ".xml");
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(open, "UTF-8");
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                if (isItemStart(newPullParser, eventType)) {
                    int intValue = Integer.valueOf(newPullParser.getAttributeValue(null, "id")).intValue();
                    String attributeValue = newPullParser.getAttributeValue(null, "name");
                    sparseArray.put(intValue, new Region(intValue, attributeValue));
                }
            }
            open.close();
        } catch (Exception e) {
            Logger.e(context, "realLoadProvinces | %s | %s", e);
        }
        // Returned even after an error, holding only the items read before it.
        return sparseArray;
    }

    // Event type 2 is a start tag.
    private static boolean isItemStart(XmlPullParser xmlPullParser, int i) {
        return i == 2 && xmlPullParser.getName().equals("item");
    }
}
