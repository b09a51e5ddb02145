/*
 * Forwards a view click to a Callback together with the item position fixed at construction, so
 * one shared callback can tell list rows apart.
 */
package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener
{
    public final Callback callback;
    public final int position;

    public ClickListener(Callback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onClick(View view)
    {
        callback.onItemClick(position, view);
    }

    public interface Callback
    {
        void onItemClick(int position, View callerView);
    }
}
