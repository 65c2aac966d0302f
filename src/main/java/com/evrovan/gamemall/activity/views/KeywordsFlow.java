/*
 * Keyword cloud frame. Callers add Keyword objects, then show builds one TextView per keyword with
 * a random size and colour, tags it with its relative place and starts its incoming animation.
 * Every visible older view gets the matching outgoing one. onLayout turns each tag into pixels:
 * the first value picks the left or right half, the second how far into that half's free room, the
 * third the row's vertical centre as a fraction of the height. Views without such a tag are not
 * placed here.
 */
package com.evrovan.gamemall.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.gamemall.dataprovider.entity.Keyword;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 标签云: shows the keywords as TextViews spread over the frame, flying in with one of two
 * animations while the keywords shown before fly out.
 */
public class KeywordsFlow extends FrameLayout {

    /**
     * Keywords fly in from the middle outwards (and old ones fly out of the frame).
     */
    public static final int ANIMATION_IN = 1;
    /**
     * Keywords fly in from outside towards the middle (and old ones shrink into it).
     */
    public static final int ANIMATION_OUT = 2;
    /**
     * Length in milliseconds of every fly-in and fly-out.
     */
    private static final long DURATION = 800;
    private static final int[] COLORS = {0xFF2E7D32, 0xFF1E88E5, 0xFFFB8C00, 0xFFE53935, 0xFF8E24AA, 0xFF00897B};

    private List keywords = new ArrayList();
    /**
     * Set on each TextView as it is made, so a listener set later reaches only keywords shown
     * afterwards.
     */
    private OnClickListener itemClickListener;
    private Random random = new Random();

    public KeywordsFlow(Context context) {
        super(context);
    }

    public void addKeyword(Keyword keyword) {
        keywords.add(keyword);
    }

    public void clearKeywords() {
        keywords.clear();
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The keywords shown so far leave (ViewHider hides each once its animation ends) and the
     * added keywords come in, two to a row, each at a random place of its half of the row.
     */
    public void show(int animationType) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                Animation out = animationFor(animationType, false);
                out.setAnimationListener(new ViewHider(this, (TextView) child));
                child.startAnimation(out);
            }
        }
        // Two keywords per row, rounded up: 5 keywords give 3 rows.
        int rows = (keywords.size() + 1) / 2;
        for (int i = 0; i < keywords.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(((Keyword) keywords.get(i)).text);
            // Text size is 14 to 22 sp, as nextInt(9) yields 0 to 8.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + random.nextInt(9));
            text.setTextColor(COLORS[random.nextInt(COLORS.length)]);
            text.setShadowLayer(1, 1, 1, Color.LTGRAY);
            text.setPadding(8, 8, 8, 8);
            text.setOnClickListener(itemClickListener);
            // Its place: the half of the row, a fraction of the room left in that half, the row.
            text.setTag(new float[] {i % 2, random.nextFloat(), (i / 2 + 0.5f) / rows});
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            text.startAnimation(animationFor(animationType, true));
        }
    }

    /**
     * Scales about the frame's middle: type 1 comes from the middle and leaves outwards, type 2
     * comes from outside and leaves into the middle.
     */
    private Animation animationFor(int animationType, boolean in) {
        // Type 1 scales in from 0 to 1 and out from 1 to 2; type 2 scales in from 2 to 1 and out
        // from 1 to 0. Any type other than 1 behaves as type 2.
        float far = animationType == ANIMATION_IN ? (in ? 0f : 2f) : (in ? 2f : 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(in ? far : 1f, in ? 1f : far, in ? far : 1f, in ? 1f : far,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f));
        set.addAnimation(new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f));
        set.setDuration(DURATION);
        // Incoming views keep their end state; outgoing ones do not, and their listener deals with
        // them once the animation ends.
        set.setFillAfter(in);
        return set;
    }

    /**
     * Places each keyword in its half of its row; before the frame has a size they all sit at 0, 0.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getTag() instanceof float[])) {
                continue;
            }
            float[] place = (float[]) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: with width 400, w 100 and tag {1, 0.5, …}, x = 200 + 0.5 × 100 = 250,
            // halfway through the right half's free room.
            int x = (int) (place[0] * width / 2 + place[1] * Math.max(0, width / 2 - w));
            // Example: with 3 rows, i = 4 gives 2.5 / 3 ≈ 0.83; with height 300 and h 40, y = 250
            // − 20 = 230.
            int y = (int) (place[2] * height) - h / 2;
            // Clamping keeps the view inside the frame; a view wider or taller than the frame
            // starts at 0.
            x = Math.max(0, Math.min(x, width - w));
            y = Math.max(0, Math.min(y, height - h));
            child.layout(x, y, x + w, y + h);
        }
    }
}
