/*
 * Publishes to its observers whether the device has a connection. It refreshes once when it
 * becomes active and then follows ConnectivityManager callbacks, but only while the LiveData has
 * active observers. initCallback must run before the first observer attaches, because onActive and
 * onInactive read the lateinit callback and would otherwise throw.
 */
package com.fensabex.app.service.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import com.fensabex.app.service.Logger
import javax.inject.Inject

class NetworkStatusLiveData : LiveData<Boolean>() {
    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var logger: Logger

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    // Only cellular and Wi-Fi transports count as connected
    private fun updateNetworkState() {
        // activeNetwork is null when nothing is connected, and the elvis turns that into false.
        val isConnected = connectivityManager.activeNetwork?.let { network ->
            val caps = connectivityManager.getNetworkCapabilities(network)
            caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI))
        } ?: false
        // postValue works from any thread, including the connectivity callback thread; if several
        // values are posted before the main thread runs, only the last one is delivered.
        postValue(isConnected)
    }

    override fun onActive() {
        super.onActive()

        updateNetworkState()

        // Default-network tracking exists from API 24; older versions fall back to a request with
        // default capabilities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Pairs with the registration in onActive, so the same callback is never registered twice
        // at once.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun setConnectionState(connected: Boolean) {
        postValue(connected)
    }

    fun initCallback() {
        networkCallback = ConnectivityCallback()
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            setConnectionState(true)
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            setConnectionState(false)
            super.onLost(network)
        }
    }

}
