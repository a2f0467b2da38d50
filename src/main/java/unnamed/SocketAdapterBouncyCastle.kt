/*
 * Handles ALPN for BouncyCastle JSSE sockets by reading and writing the protocol list through
 * BCSSLSocket parameters. Whether the adapter is available is decided by BouncyCastleSupport.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class SocketAdapterBouncyCastle : AlpnSocketAdapter {

    override val isSupported: Boolean
        get() = BouncyCastleSupport.isSupported

    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast requires a BCSSLSocket. An empty protocol string becomes null.
        return (socket as BCSSLSocket).applicationProtocol.takeIf { it != "" }
    }

    override fun setProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>,
    ) {
        // Protocols are written only when isSupportedSocket accepts the socket.
        if (isSupportedSocket(socket)) {
            val sslSocket = socket as BCSSLSocket
            val params = sslSocket.parameters.apply {
                applicationProtocols = (PlatformInfo.alpnProtocolNames(protocols).toTypedArray())
            }
            // The parameters object is written back whole so the new protocol array is applied.
            sslSocket.parameters = params
        }
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can reach one shared instance directly.
         */
        @JvmField
        val instance = SocketAdapterBouncyCastleCompanion()
    }
}
