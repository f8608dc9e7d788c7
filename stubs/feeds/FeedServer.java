/*
 * Stand-in for the feed servers the app reads (feeds.example and the other hosts it names): one small
 * HTTP proxy server. For a request's absolute URL it answers with the file that its folder holds at
 * <host>/<path>, followed by ?<query> when the URL has one; any other request gets 404. The app
 * reaches it through the JVM's http.proxyHost and http.proxyPort settings.
 */
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer implements HttpHandler {

    private final File folder;
    private HttpServer server;

    public FeedServer(File folder) {
        this.folder = folder;
    }

    /** Listens on the loopback interface at the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The file for an absolute URL, or null when the folder has none. */
    public File fileFor(URI uri, String hostHeader) {
        String host = uri.getHost() != null ? uri.getHost() : hostHeader.replaceFirst(":\\d+$", "");
        String name = host + (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        if (name.contains("..")) {
            return null;
        }
        File file = new File(folder, name);
        if (!file.isFile()) {
            System.err.println("feeds: no file " + name);
            return null;
        }
        return file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = fileFor(exchange.getRequestURI(), String.valueOf(exchange.getRequestHeaders().getFirst("Host")));
        byte[] body = file == null ? "Not found".getBytes("UTF-8") : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file == null ? "text/plain" : contentType(body));
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(byte[] body) {
        String start = new String(body, 0, Math.min(body.length, 64)).trim();
        if (start.startsWith("<")) {
            return "text/xml; charset=utf-8";
        }
        if (start.startsWith("{") || start.startsWith("[")) {
            return "application/json; charset=utf-8";
        }
        return body.length > 3 && (body[1] == 'P' && body[2] == 'N' && body[3] == 'G') ? "image/png" : "application/octet-stream";
    }

    /** Serves the folder named first on the command line at the port named second. */
    public static void main(String[] args) throws IOException {
        int port = new FeedServer(new File(args[0])).start(Integer.parseInt(args[1]));
        System.out.println("Feeds served from " + args[0] + " on port " + port);
    }
}
