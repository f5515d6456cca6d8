// Stand-in for the two servers that the game reads (not those servers): the ad-order file and the
// store page. The JDK's HTTP server on 127.0.0.1, at a free port, serves the files under a folder
// (files/ beside this one holds both); a path with no file answers 404.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class StandInServer {
    public static final File FILES = new File("stubs/server/files");

    private StandInServer() {
    }

    /** Starts a server for the files under root; returns its address, such as http://127.0.0.1:4567 */
    public static String start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
