/*
 * Reports connectivity from the ConnectivityManager's active network, either as a yes/no check or
 * as a coarse status code: not connected, Wi-Fi or mobile. Every call queries the system service
 * again, so nothing is cached between calls.
 */
package za.co.velnelin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, and over which kind of network.
 */
public class NetworkState {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private final Context mContext;

    public NetworkState(Context context) {
        mContext = context;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A connected network of any other type, such as Ethernet, also falls through to
     * TYPE_NOT_CONNECTED. So isNetworkAvailable can be true while this returns 0.
     */
    public int getConnectivityStatus() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
