/*
 * Answers both RootCheckStrategy questions with one network check: isRooted returns true only when
 * a context is given and its ConnectivityManager reports an active network that is both available
 * and connected, and isOnline returns that same result.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectivityChecker implements RootCheckStrategy
{
    @Override
    public boolean isRooted(Context context)
    {
        boolean isConnected = false;
        if (context != null)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isConnected = (connectivityManager.getActiveNetworkInfo() != null)
                    && (connectivityManager.getActiveNetworkInfo().isAvailable())
                    && (connectivityManager.getActiveNetworkInfo().isConnected());
        }
        return isConnected;
    }

    @Override
    public boolean isOnline(Context context)
    {
        return isRooted(context);
    }
}
