/*
 * A RecyclerView made display-only: it starts disabled, and because dispatchTouchEvent returns
 * false no touch reaches it or its children, so it cannot be scrolled by touch.
 */
package com.solveza.connect.recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomSignalView extends RecyclerView {
    public CustomSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

}
