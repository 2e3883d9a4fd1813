package com.ek.nakhish.fasting_prayers.utils;

import java.io.Serializable;

/**
 * One entry of the database: passed between screens in an intent and stored as JSON in the
 * favourites.
 */
public class CategoryModel implements Serializable {

    /**
     * These fields are what travels when the list is put in an intent.
     */
    private int id;
    private String title;
    private String desc;

    public CategoryModel(int id, String title, String desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
