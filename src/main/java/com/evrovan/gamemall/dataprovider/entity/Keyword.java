/*
 * Holds one tag's text, set at construction but public.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * A tag of the search keyword cloud.
 */
public class Keyword {
    public String text;

    public Keyword(String text) {
        this.text = text;
    }
}
