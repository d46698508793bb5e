// Stand-in for the update server, as this JVM's HTTP proxy on 127.0.0.1.
package com.valsalio.autofblikerprank;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Answers each request for the update path with the given line, and routes this JVM's plain HTTP
 * through itself as the proxy.
 */
public class UpdateServer {

    HttpServer server;

    public UpdateServer(String line) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fbautoliker/update.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(line.getBytes());
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        server.stop(0);
    }
}
