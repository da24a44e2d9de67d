/*
 * Declares an enum naming two database indexes, DB_App and DB_User.
 */
package com.duowan.gaga.module.datacenter;

import unnamed.NamedModule;

public class DataCenterModuleData extends NamedModule {


    public enum DataBaseIndex {
        DB_App,
        DB_User
    }

}
