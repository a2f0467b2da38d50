/*
 * Sets and reads the ALPN protocols of SSL sockets through the platform SSLSockets API. The
 * adapter reports itself supported only on Android API level 29 or higher.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

class SocketAdapterAndroid : AlpnSocketAdapter {

    override val isSupported: Boolean
        get() = PlatformInfo.isAndroid && Build.VERSION.SDK_INT >= 29

    override fun isSupportedSocket(socket: SSLSocket): Boolean = android.net.ssl.SSLSockets.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // An empty application protocol means none was negotiated, so it is returned as null.
        return socket.applicationProtocol?.takeIf { it != "" }
    }

    @Throws(IOException::class)
    override fun setProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            val params = socket.sslParameters.apply {
                applicationProtocols = PlatformInfo.alpnProtocolNames(protocols).toTypedArray()
            }
            // getSSLParameters hands back a copy, so the edited parameters must be assigned back
            // to take effect.
            socket.sslParameters = params
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
