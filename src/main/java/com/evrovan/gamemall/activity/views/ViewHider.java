/*
 * Hides a keyword TextView once its animation ends, so the hidden view takes no more clicks and
 * leaves the layout.
 */
package com.evrovan.gamemall.activity.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

class ViewHider implements AnimationListener {
    private final TextView view;
    final KeywordsFlow flow;

    ViewHider(KeywordsFlow flow, TextView view) {
        this.flow = flow;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        // Dropping the listener and the clickable flag as well as hiding the view stops a finished
        // keyword from reacting to taps.
        view.setOnClickListener(null);
        view.setClickable(false);
        view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
