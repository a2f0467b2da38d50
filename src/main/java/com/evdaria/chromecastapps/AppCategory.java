package com.evdaria.chromecastapps;

/**
 * A category known only by its name. The empty constructor leaves name null.
 */
public class AppCategory extends com.g.e {
    String name;

    public AppCategory(){

    }

    public AppCategory(String name){
        this.name = name;
    }

}
