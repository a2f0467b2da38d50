package com.evdaria.chromecastapps;

/**
 * Pairs one article id with one category id per row.
 */
public class AppArticleCategoryNM  extends com.g.e {
    Long appArticleid;
    Long appCategoryid;

    public AppArticleCategoryNM(){

    }

    public AppArticleCategoryNM(Long appArticleid, Long appCategoryid){
        this.appArticleid = appArticleid;
        this.appCategoryid = appCategoryid;
    }
}
