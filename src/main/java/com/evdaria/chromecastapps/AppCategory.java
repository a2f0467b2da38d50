/*
 * Sugar ORM record holding a category name; the no-argument constructor lets the ORM build
 * instances when reading rows.
 */
package com.evdaria.chromecastapps;

import com.orm.SugarRecord;

public class AppCategory extends SugarRecord {
    String name;

    public AppCategory(){

    }

    public AppCategory(String name){
        this.name = name;
    }

}
