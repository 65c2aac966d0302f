/*
 * Runnable that carries one game to the main thread and calls putHeadGame there, which moves the
 * game to the top of the my-games list and notifies observers.
 */
package com.evrovan.gamemall.dataprovider;

import com.evrovan.gamemall.dataprovider.entity.Game;

/**
 * Posted to the main thread, where the my-games list is changed.
 */
class HeadGameTask implements Runnable {

    final GameListManager manager;
    private final Game game;

    HeadGameTask(GameListManager manager, Game game) {
        this.manager = manager;
        this.game = game;
    }

    @Override
    public void run() {
        manager.putHeadGame(game);
    }
}
