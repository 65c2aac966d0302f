/*
 * title is public and can be changed; games is set once in the constructor and only read
 * afterwards.
 */
package com.evrovan.gamemall.dataprovider.entity;

import java.util.List;

/**
 * A topic's games under the topic's title.
 */
public class GameNewsPage {
    public String title;
    private List games;

    public GameNewsPage(String title, List games) {
        this.title = title;
        this.games = games;
    }

    public List getGames() {
        return games;
    }
}
