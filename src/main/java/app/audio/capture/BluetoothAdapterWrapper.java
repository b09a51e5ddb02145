/*
 * Adapts a BluetoothAdapter that may be null to BluetoothState. The getters other than getAdapter
 * check for null first and fall back to 0, an empty string or false when no adapter was given.
 */
package app.audio.capture;

import android.bluetooth.BluetoothAdapter;

public class BluetoothAdapterWrapper implements BluetoothState {
    public BluetoothAdapter adapter = null;

    public BluetoothAdapterWrapper(BluetoothAdapter pAdapter) {
        adapter = pAdapter;
    }

    @Override
    public Object getAdapter() {
        return adapter;
    }

    /**
     * Reports the constant BluetoothAdapter.ERROR whenever an adapter is wrapped, and 0 when none
     * is.
     */
    @Override
    public int getStateCode() {
        return (adapter != null) ? BluetoothAdapter.ERROR : 0;
    }

    @Override
    public String getActionName() {
        return (adapter != null) ? BluetoothAdapter.ACTION_STATE_CHANGED : "";
    }
    @Override
    public String getExtraName() {
        return (adapter != null) ? BluetoothAdapter.EXTRA_STATE : "";
    }

    @Override
    public boolean isEnabled() {
        if (adapter == null)
            return false;
        return adapter.isEnabled();
    }
}
