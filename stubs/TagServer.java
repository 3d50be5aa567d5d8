// Stand-in for the tag server, which is outside this project: one connection a message,
// read with readUTF and answered with writeUTF "ACK:" and the message, until stopped.
import java.io.*;
import java.net.*;

public class TagServer {
    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 4445)) {
            while (true) {
                try (Socket s = server.accept()) {
                    new DataOutputStream(s.getOutputStream()).writeUTF("ACK:" + new DataInputStream(s.getInputStream()).readUTF());
                }
            }
        }
    }
}
