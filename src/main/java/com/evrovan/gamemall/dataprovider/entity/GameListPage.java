/*
 * An immutable pair of one page of games and the remaining count; remaining is an Integer, so a
 * caller can pass null.
 */
package com.evrovan.gamemall.dataprovider.entity;

import java.util.List;

/**
 * One page of a category's games and how many games remain after it.
 */
public class GameListPage {
    private List games;
    private Integer remaining;

    public GameListPage(List games, Integer remaining) {
        this.games = games;
        this.remaining = remaining;
    }

    public List getGames() {
        return games;
    }

    public Integer getRemaining() {
        return remaining;
    }
}
