package com.solveza.connect.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import c.s.d.o_2;

/**
 * Smooth scroll with a configurable speed, plus hysteresis between normal and faster scrolling.
 */
public class ReplaySignalLayoutManager extends LinearLayoutManager {
    public int distanceThreshold;
    public boolean doubleSpeed;
    public boolean inRange;
    public double speedFactor;

    public ReplaySignalLayoutManager(Context context, int orientation, boolean reverseLayout, int distanceThreshold, double speedFactor, boolean doubleSpeed) {
        super(orientation, reverseLayout);
        // These defaults are overwritten straight away by the constructor arguments.
        this.speedFactor = 3.0d;
        this.inRange = false;
        this.distanceThreshold = 0;
        this.doubleSpeed = false;
        this.distanceThreshold = distanceThreshold;
        this.doubleSpeed = doubleSpeed;
        this.speedFactor = speedFactor;
    }

    @Override
    public void V0(RecyclerView recyclerView, RecyclerView.x state, int position) {
        // Each smooth scroll gets a fresh scroller that targets the given adapter position.
        ReplaySignalScroller replaySignalScroller = new ReplaySignalScroller(recyclerView.getContext());
        replaySignalScroller.a_5 = position;
        W0(replaySignalScroller);
    }

    public class ReplaySignalScroller extends o_2 {
        public ReplaySignalScroller(Context context) {
            super(context);
        }

        @Override // c.s.d.o_2
        public PointF a(int targetPosition) {
            return ReplaySignalLayoutManager.this.a(targetPosition);
        }

        // Switches to a slightly faster scroll while far from the target and back once close again
        @Override // c.s.d.o_2
        public void d(View view, RecyclerView.x state, RecyclerView.w.a action) {
            int dx = g(view, l());
            int dy = h(view, m());
            int distance = (int) Math.sqrt((dy * dy) + (dx * dx));
            int time = j(distance);
            ReplaySignalLayoutManager replaySignalLayoutManager = ReplaySignalLayoutManager.this;
            // Hysteresis: the fast mode turns on beyond 4x the threshold and off below 2x, so it
            // does not flicker near one boundary. With a threshold of 100, it turns on above 400
            // px and off below 200 px.
            if (replaySignalLayoutManager.inRange) {
                if (distance < replaySignalLayoutManager.distanceThreshold * 2) {
                    replaySignalLayoutManager.inRange = false;
                }
                // Steps of 50 ms or less are skipped, so no action is set and short corrections
                // are left out.
                if (time > 50) {
                    // Fast mode cuts the time by 3%: 200 ms becomes 194.
                    action.b(-dx, -dy, (int) (time * 0.97f), this.i);
                }
            } else {
                if (distance > replaySignalLayoutManager.distanceThreshold * 4) {
                    replaySignalLayoutManager.inRange = true;
                }
                if (time > 50) {
                    action.b(-dx, -dy, time, this.i);
                }
            }
            o.a.a.a_5.a(AppUtils.newBuilderFromString("Timber").append(ReplaySignalLayoutManager.class.getSimpleName()).append("onTargetFound distance").append(distance).append(" time ").append(time).toString(), new Object[0]);
        }

        @Override // c.s.d.o_2
        public float i(DisplayMetrics displayMetrics) {
            double factor = ReplaySignalLayoutManager.this.speedFactor;
            if (ReplaySignalLayoutManager.this.doubleSpeed) {
                factor *= 2.0d;
            }
            // Milliseconds per pixel. With a factor of 3 on a 1080 px wide screen, that is about
            // 2.78 ms/px, and it doubles in double-speed mode.
            return (float) factor * 1000.0f / displayMetrics.widthPixels;
        }

        @Override // c.s.d.o_2
        public int j(int distance) {
            // Rounds up, so any non-zero distance takes at least 1 ms.
            return (int) Math.ceil(k(distance));
        }
    }
}
