// Plays the room-entrance banners (EnterRoomAnimFrameLayout) one after another in a LinearLayout with a given
// number of slots. Each banner flies in, stays a while, leaves with the exit animation, and then the next queued one starts;
// AnimListener.end() reports each finished banner.
package com.garmerio.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queued gifts go to the free slots. Each slot runs show, then the frame's dismiss callback, then
 * a STAY_MS wait, then leave, then the end of the exit animation. That frees the slot, and
 * showNext hands it the next queued gift.
 */
public class RoomEnterAnimControl {

    public interface AnimListener {
        void end();
    }

    /**
     * How long a banner stays in view between flying in and leaving.
     */
    private static final long STAY_MS = 2000;

    private final Context context;
    /**
     * Tied to the main looper, so the delayed leave runs on the UI thread with the views; cleanAll
     * drops every pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout giftLayout;
    private final List<EnterRoomAnimFrameLayout> frames = new ArrayList<>();
    /**
     * FIFO of gifts waiting for a free slot; it has no size limit.
     */
    private final LinkedList<GiftModel> queue = new LinkedList<>();
    /**
     * Animator sets that are playing now, kept so cleanAll can cancel them.
     */
    private final List<AnimatorSet> running = new ArrayList<>();
    private AnimListener animListener;
    /**
     * Bumped by cleanAll/destroy, so animations cancelled there report nothing.
     */
    private int generation = 0;

    public RoomEnterAnimControl(Context context) {
        this.context = context;
    }

    /**
     * Fills layout with count banner slots.
     */
    public void setGiftLayout(LinearLayout layout, int count) {
        // The old slots come out of the previous layout before new ones are built; a null layout,
        // as destroy passes, only detaches them.
        if (giftLayout != null) {
            for (EnterRoomAnimFrameLayout frame : frames) {
                giftLayout.removeView(frame);
            }
        }
        frames.clear();
        giftLayout = layout;
        if (layout == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            EnterRoomAnimFrameLayout frame = new EnterRoomAnimFrameLayout(context);
            frame.setIndex(i);
            frame.setVisibility(View.GONE);
            layout.addView(frame, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            frames.add(frame);
        }
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * Null is ignored; otherwise the gift plays at once if a slot is free, or waits until an exit
     * finishes.
     */
    public void loadGift(GiftModel gift) {
        if (gift == null) {
            return;
        }
        queue.add(gift);
        showNext();
    }

    private void showNext() {
        if (queue.isEmpty()) {
            return;
        }
        // The first frame in order whose isShowing() is false takes the head of the queue; only
        // one gift starts per call.
        for (EnterRoomAnimFrameLayout frame : frames) {
            if (!frame.isShowing()) {
                show(frame, queue.poll());
                return;
            }
        }
    }

    private void show(final EnterRoomAnimFrameLayout frame, GiftModel gift) {
        // The current generation is captured so work started before a cleanAll can tell it is
        // stale: shown at 0, cleanAll makes it 1, the posted leave compares 0 with 1 and returns.
        final int token = generation;
        frame.setGift(gift);
        frame.setCurrentShowStatus(true);
        frame.setGiftAnimationListener(new EnterRoomAnimFrameLayout.LeftGiftAnimationStatusListener() {
            @Override
            public void dismiss(EnterRoomAnimFrameLayout view) {
                handler.postDelayed(() -> leave(frame, token), STAY_MS);
            }
        });
        track(frame.startAnimation((IEnterCustormAnim) null));
    }

    private void leave(final EnterRoomAnimFrameLayout frame, final int token) {
        if (token != generation) {
            return;
        }
        // Tracked so cleanAll can cancel it mid-exit.
        final AnimatorSet exit = frame.endAnmation((IEnterCustormAnim) null);
        track(exit);
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(exit);
                // Animator.cancel also fires onAnimationEnd, so without this check a cancelled
                // exit would still free the slot, report end() and start another gift.
                if (token != generation) {
                    return;
                }
                finish(frame);
                if (animListener != null) {
                    animListener.end();
                }
                // One slot was freed, so at most one queued gift starts.
                showNext();
            }
        });
    }

    private void track(final AnimatorSet set) {
        if (set != null) {
            running.add(set);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    running.remove(set);
                }
            });
        }
    }

    private void finish(EnterRoomAnimFrameLayout frame) {
        frame.setHideMode(true);
        frame.setGiftViewEndVisibility(true);
        frame.setTranslationX(0);
        frame.resetGift();
    }

    /**
     * Drops the queue and stops every banner at once.
     */
    public void cleanAll() {
        // Bumped before the cancels below, whose end callbacks then see a mismatched token and do
        // nothing.
        generation++;
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        // Iterates a copy because each cancel runs the listeners synchronously, and they remove
        // sets from running.
        for (AnimatorSet set : new ArrayList<>(running)) {
            set.cancel();
        }
        running.clear();
        for (EnterRoomAnimFrameLayout frame : frames) {
            frame.clearHandler();
            finish(frame);
        }
    }

    public void destroy() {
        cleanAll();
        // The listener is dropped and the slots are removed from the layout after cleanAll.
        animListener = null;
        setGiftLayout(null, 0);
    }
}
