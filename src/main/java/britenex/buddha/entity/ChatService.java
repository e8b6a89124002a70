/*
 * Exposes the chat address as Ip and Port with getters only, so the values never change after the
 * object is filled.
 */
package britenex.buddha.entity;

/** Where the chat service listens, as the server's getChatService gives it. */
public class ChatService {
    private String Ip;
    private int Port;

    public String getIp() {
        return Ip;
    }

    public int getPort() {
        return Port;
    }
}
