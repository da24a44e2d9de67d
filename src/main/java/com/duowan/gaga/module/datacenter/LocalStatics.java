package com.duowan.gaga.module.datacenter;

/**
 * The app-wide local store: the default database, the one that is open before any user signs in
 * and stays open across user changes.
 */
public class LocalStatics {
    private static final LocalStatics sInstance = new LocalStatics();

    private JDb mDb;

    public static LocalStatics getInstance() {
        return sInstance;
    }

    public void attachDb(JDb db) {
        // Replaces any database attached before; the single instance is created eagerly with the
        // class.
        mDb = db;
    }
}
