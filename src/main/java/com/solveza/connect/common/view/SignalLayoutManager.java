/*
 * Smooth-scrolls a list with an anonymous LinearSmoothScroller built per call, timed at 4000 ms
 * per screen width. Once the target view is found, the scroller cuts a quadratic amount off that
 * time for the part of the distance beyond minDistance and updates the action with the result.
 */
package com.solveza.connect.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SignalLayoutManager extends LinearLayoutManager {
    public int minDistance = 0;
    public final String tag = SignalLayoutManager.class.toString();

    public SignalLayoutManager(Context context, int orientation, boolean reverseLayout, int minDistance) {
        super(context, orientation, reverseLayout);
        this.minDistance = minDistance;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            // Shortens the scroll time the further the target lies beyond minDistance, down to 10
            @Override // LinearSmoothScroller
            public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                int dx = calculateDxToMakeVisible(view, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(view, getVerticalSnapPreference());
                // Straight-line distance truncated to int.
                int distance = (int) Math.sqrt((dy * dy) + (dx * dx));
                int time = calculateTimeForDeceleration(distance);
                int minDistance = SignalLayoutManager.this.minDistance;
                // On a 1000 px screen (4 ms per px), distance 200 with minDistance 100 gives 800
                // minus 100² × 0.009 = 90, so 710.
                int duration = time - (distance > minDistance ? (int) (Math.pow((double) (distance - minDistance), 2.0d) * 0.009d) : 0);
                // Large distances can drive the result negative, e.g. distance 1000 with
                // minDistance 0 gives 4000 minus 9000.
                if (duration < 10) {
                    duration = 10;
                }
                action.update(-dx, -dy, duration, this.mDecelerateInterpolator);
            }

            @Override // LinearSmoothScroller
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Crossing the full screen width takes about 4000 ms.
                return 4000.0f / ((float) displayMetrics.widthPixels);
            }

            @Override // LinearSmoothScroller
            public int calculateTimeForDeceleration(int distance) {
                // Deceleration time equals the plain scrolling time, rounded up.
                return (int) Math.ceil(calculateTimeForScrolling(distance));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
