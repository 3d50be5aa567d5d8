/*
 * A TCP client records a server host and port, then sends each message over a new socket and waits
 * for one reply. getConnection must run first, as sendMessage connects to the address it stored.
 */
package welbero;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WelbeRo {

    String ipAddress = null;
    int Port = -1;

    public static void main(String[] args) {
        try {
            WelbeRo client = new WelbeRo();
            // Host and port come from system properties welbero.ip and welbero.port, else built-in
            // defaults.
            client.getConnection(System.getProperty("welbero.ip", "192.168.0.101"), Integer.getInteger("welbero.port", 4445));
            System.out.println(client.sendMessage("TAG:GOO0001"));
        } catch (IOException ex) {
            ex.printStackTrace();
            Logger.getLogger(WelbeRo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Only stores the address; no I/O happens and it always returns true.
     */
    public boolean getConnection(String ipaddress, int port) throws IOException {
        boolean connectionStatus = false;
        ipAddress = ipaddress;
        Port = port;
        connectionStatus = true;
        // set server IP and port
        return connectionStatus;
    }

    public String sendMessage(String msg) throws IOException {
        String receiveMessage = "";
        try (Socket s = new Socket(ipAddress, Port)) {
            if (s != null) {
                DataOutputStream dout = new DataOutputStream(s.getOutputStream());
                // writeUTF adds a two-byte length prefix, so the server must read with readUTF.
                dout.writeUTF(msg);
                System.out.println("send msg to server :" + msg);
                dout.flush();

                DataInputStream din = new DataInputStream(s.getInputStream());
                // Blocks until a reply arrives; if the stream ends first, readUTF throws
                // EOFException.
                receiveMessage = din.readUTF();
                // Close connection
                dout.close();
                din.close();
            }
        }
        return receiveMessage;
    }
}
