/*
 * Smooth-scrolls a list with a custom scroller whose speed comes from speedFactor, doubled when
 * doubleSpeed is set. Each smoothScrollToPosition builds a fresh ReplaySignalScroller, so the only
 * state kept between scrolls is the inRange flag on the manager. When the target view is found the
 * scroller measures the straight-line distance, turns it into a duration and updates the action,
 * with inRange choosing the duration and being flipped by distance against distanceThreshold.
 */
package com.solveza.connect.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class ReplaySignalLayoutManager extends LinearLayoutManager {
    public int distanceThreshold;
    public boolean doubleSpeed;
    public boolean inRange;
    public double speedFactor;

    public ReplaySignalLayoutManager(Context context, int orientation, boolean reverseLayout, int distanceThreshold, double speedFactor, boolean doubleSpeed) {
        super(context, orientation, reverseLayout);
        // These defaults are replaced by the constructor arguments just below.
        this.speedFactor = 3.0d;
        this.inRange = false;
        this.distanceThreshold = 0;
        this.doubleSpeed = false;
        this.distanceThreshold = distanceThreshold;
        this.doubleSpeed = doubleSpeed;
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ReplaySignalScroller replaySignalScroller = new ReplaySignalScroller(recyclerView.getContext());
        replaySignalScroller.setTargetPosition(position);
        startSmoothScroll(replaySignalScroller);
    }

    public class ReplaySignalScroller extends LinearSmoothScroller {
        public ReplaySignalScroller(Context context) {
            super(context);
        }

        @Override // LinearSmoothScroller
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction comes from the manager's own computeScrollVectorForPosition.
            return ReplaySignalLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // Switches to a slightly faster scroll while far from the target and back once close again
        @Override // LinearSmoothScroller
        public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            int dx = calculateDxToMakeVisible(view, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(view, getVerticalSnapPreference());
            // Straight-line distance truncated to int, e.g. dx 30 and dy 40 give 50.
            int distance = (int) Math.sqrt((dy * dy) + (dx * dx));
            int time = calculateTimeForDeceleration(distance);
            ReplaySignalLayoutManager replaySignalLayoutManager = ReplaySignalLayoutManager.this;
            // The flag changes only for the next call; this call's branch is already chosen. With
            // threshold 100, 450 turns it on, 300 keeps it, and 150 turns it off.
            if (replaySignalLayoutManager.inRange) {
                if (distance < replaySignalLayoutManager.distanceThreshold * 2) {
                    replaySignalLayoutManager.inRange = false;
                }
                // Times of 50 ms or less leave the action as it is.
                if (time > 50) {
                    // Example: a time of 200 becomes 194.
                    action.update(-dx, -dy, (int) (time * 0.97f), this.mDecelerateInterpolator);
                }
            } else {
                if (distance > replaySignalLayoutManager.distanceThreshold * 4) {
                    replaySignalLayoutManager.inRange = true;
                }
                if (time > 50) {
                    action.update(-dx, -dy, time, this.mDecelerateInterpolator);
                }
            }
            timber.log.Timber.d(AppUtils.newBuilderFromString("Timber").append(ReplaySignalLayoutManager.class.getSimpleName()).append("onTargetFound distance").append(distance).append(" time ").append(time).toString(), new Object[0]);
        }

        @Override // LinearSmoothScroller
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            double factor = ReplaySignalLayoutManager.this.speedFactor;
            if (ReplaySignalLayoutManager.this.doubleSpeed) {
                factor *= 2.0d;
            }
            // Milliseconds per pixel: factor 3 on a 1080 px screen gives about 2.78, so 540 px
            // takes about 1500 ms; doubleSpeed doubles this value and so doubles the time.
            return (float) factor * 1000.0f / displayMetrics.widthPixels;
        }

        @Override // LinearSmoothScroller
        public int calculateTimeForDeceleration(int distance) {
            // Deceleration time equals the plain scrolling time for the distance, rounded up.
            return (int) Math.ceil(calculateTimeForScrolling(distance));
        }
    }
}
