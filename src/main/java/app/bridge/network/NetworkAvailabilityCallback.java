/*
 * Network callback that, when a network becomes available, checks whether it is cellular and, if
 * so, starts a request on it. The constructor stores the bridge, manager, action, url, headers and
 * callback id, and onAvailable passes them unchanged into a NetworkRequestTask run by
 * TaskExecutor; a non-cellular network is only logged.
 */
package app.bridge.network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.crypto.tink.shaded.protobuf.p0_2;

import callback.ResultCallback;
import executor.TaskExecutor;

import java.util.HashMap;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final BridgeHost bridge;
    public final ConnectivityManager connectivityManager;
    public final String action;
    public final String url;
    public final HashMap headers;
    public final String callbackId;

    public NetworkAvailabilityCallback(BridgeHost bridge, ConnectivityManager connectivityManager, String action, String url, HashMap headers, String callbackId) {
        super();
        this.bridge = bridge;
        this.connectivityManager = connectivityManager;
        this.action = action;
        this.url = url;
        this.headers = headers;
        this.callbackId = callbackId;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        p0_2.c("mspl", "AlipayChinaMobileBridge checkNetworkAndRequest onAvailable");
        // Any failure, such as getNetworkCapabilities returning null for a network that has since
        // gone away, is caught and passed to p0_2.d, so no exception escapes to the system
        // callback.
        try {
            // transport 0 is NetworkCapabilities.TRANSPORT_CELLULAR
            if (connectivityManager.getNetworkCapabilities(network).hasTransport(0)) {
                BridgeHost bridge = this.bridge;
                String action = this.action;
                String url = this.url;
                HashMap headers = this.headers;
                String callbackId = this.callbackId;
                ResultCallback callback = new ResultCallback(2, this, this, false);
                p0_2.c("mspl", "AlipayChinaMobileBridge sendNetworkAsync");
                // The task gets this exact Network object, so the request can be bound to the
                // cellular network that was just found.
                TaskExecutor.execute(new NetworkRequestTask(bridge, network, action, url, headers, callbackId, callback));
            } else {
                p0_2.c("mspl", "AlipayChinaMobileBridge sendNetworkByWifiBridge net error ");
            }
        } catch (Throwable e) {
            p0_2.d(e);
        }
    }
}
