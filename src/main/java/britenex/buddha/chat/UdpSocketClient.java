/*
 * Process-wide chat client. connect reads the address from SpUtil, opens a DatagramSocket with a
 * 3-second read timeout and marks the client connected. send writes one UTF-8 datagram and waits
 * for one reply, and disconnect closes the socket. All three are synchronized on the single
 * instance, so a send waiting up to the timeout holds back connect and disconnect.
 */
package britenex.buddha.chat;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

/**
 * The chat client: a UDP socket to the chat address the server's getChatService gave (kept in the
 * settings "chat_host" and "chat_port"). With no address kept yet, connect does nothing.
 */
public class UdpSocketClient {
    private static UdpSocketClient instance;
    public boolean connected;
    private DatagramSocket socket;
    private InetSocketAddress address;

    public static synchronized UdpSocketClient getInstance(Context context) {
        if (instance == null) {
            instance = new UdpSocketClient();
        }
        return instance;
    }

    public synchronized void connect(Context context) {
        String host = SpUtil.getString(context, "chat_host", "");
        int port = SpUtil.getInt(context, "chat_port", 0);
        if (host.isEmpty() || port <= 0) {
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(3000);
            // The name is left unresolved here, so connect does no DNS lookup; send resolves it on
            // first use.
            address = InetSocketAddress.createUnresolved(host, port);
            connected = true;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /** Sends one datagram and returns the answer, or null when none came. */
    public synchronized String send(String text) {
        if (!connected) {
            return null;
        }
        try {
            if (address.isUnresolved()) {
                // A DatagramPacket cannot target an unresolved address, so it is resolved once and
                // the resolved address is reused by later sends.
                address = new InetSocketAddress(address.getHostString(), address.getPort());
            }
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(out, out.length, address));
            // Replies longer than 1024 bytes are cut; only the received length is decoded.
            DatagramPacket in = new DatagramPacket(new byte[1024], 1024);
            // receive blocks at most 3 seconds; a timeout throws, goes to ExCatch and yields null.
            socket.receive(in);
            return new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            ExCatch.handle(e);
            return null;
        }
    }

    public synchronized void disconnect() {
        // Cleared first so that later sends return null at once instead of touching the closed
        // socket.
        connected = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
