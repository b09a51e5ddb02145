/*
 * Holds no state; its constructor takes an interval count and has an empty body.
 */
package app.ui.base;

public class Counter
{
    public Counter(int interval_cnt)
        {
        }
}
