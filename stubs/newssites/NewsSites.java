// Stand-in for the news sites, which can't be reached here: a local HTTP server on 127.0.0.1
// serving the files of a folder that the caller supplies, laid out as <folder>/<host>/<path>.
// Once it is started, every http and https URL opened in this JVM (jsoup's feeds, Glide's images)
// goes to it, so the addresses in the app's code stay as written.
package newssites;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

public class NewsSites {
    /** The port of the running server; a JVM-wide setting, read at each connection. */
    private static final String PORT = "newssites.port";
    /** Made before the factory is set, so URLs built from it keep the JDK's own http handler. */
    private static URL local;

    private final HttpServer server;

    private NewsSites(HttpServer server) {
        this.server = server;
    }

    /** Serves root/<host>/<path> for http(s)://<host>/<path>; a missing file answers 404. */
    public static NewsSites start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String name = file.getName();
            // The content type comes from the extension alone: .rss and .xml give XML, .png gives
            // PNG, and everything else is HTML, whatever the real site would send.
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".rss") || name.endsWith(".xml")
                    ? "application/xml; charset=UTF-8" : name.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8");
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        redirect();
        return new NewsSites(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static synchronized void redirect() throws IOException {
        if (System.getProperty(PORT + ".redirected") != null) {
            return;
        }
        local = new URL("http://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) && !"https".equals(protocol) ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        // An https URL is answered over plain http with no TLS, unlike the real
                        // sites; the host becomes the first path segment.
                        return new URL(local, "http://127.0.0.1:" + System.getProperty(PORT) + "/" + url.getHost()
                                + url.getFile()).openConnection();
                    }
                });
        System.setProperty(PORT + ".redirected", "true");
    }
}
