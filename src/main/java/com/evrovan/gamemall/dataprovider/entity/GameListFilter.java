/*
 * Filled by parseListItem; the constructor takes only the id, and name and imageUrl are set
 * afterwards.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * A topic: the id its game list is requested by, and the name the topic list shows.
 */
public class GameListFilter {
    public String id;
    public String name;
    public String imageUrl;

    public GameListFilter(String id) {
        this.id = id;
    }
}
