/*
 * Sugar ORM join row that links one article ID to one category ID, giving a many-to-many relation;
 * the ORM needs the no-argument constructor to load rows.
 */
package com.evdaria.chromecastapps;

import com.orm.SugarRecord;

public class AppArticleCategoryNM  extends SugarRecord {
    Long appArticleid;
    Long appCategoryid;

    public AppArticleCategoryNM(){

    }

    public AppArticleCategoryNM(Long appArticleid, Long appCategoryid){
        this.appArticleid = appArticleid;
        this.appCategoryid = appCategoryid;
    }
}
