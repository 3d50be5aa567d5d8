/*
 * Tests the WelbeRo client against an in-process loopback server that answers each connection's
 * single readUTF message with writeUTF of "ACK:" plus that message. Tests reach it through system
 * properties set before main, or through getConnection.
 */
package welbero;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import org.junit.*;

public class WelbeRoTest {

    ServerSocket server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which the tests read back with getLocalPort.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The thread runs until stopServer closes the socket, which makes accept throw and ends
        // the loop.
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = server.accept()) {
                        new DataOutputStream(s.getOutputStream()).writeUTF("ACK:" + new DataInputStream(s.getInputStream()).readUTF());
                    }
                }
            } catch (IOException closed) {
            }
        }).start();
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    @Test
    public void mainPrintsReply() {
        System.setProperty("welbero.ip", "127.0.0.1");
        System.setProperty("welbero.port", "" + server.getLocalPort());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            WelbeRo.main(new String[0]);
        } finally {
            // Restored in finally, so a failing main cannot leave System.out redirected.
            System.setOut(out);
        }
        // Only the end of the output is checked, so earlier output is ignored.
        assertTrue(printed.toString().endsWith("ACK:TAG:GOO0001" + System.lineSeparator()));
    }

    @Test
    public void sendMessageReturnsEachReply() throws IOException {
        WelbeRo client = new WelbeRo();
        client.getConnection("127.0.0.1", server.getLocalPort());
        assertEquals("ACK:one", client.sendMessage("one"));
        assertEquals("ACK:two", client.sendMessage("two"));
    }
}
