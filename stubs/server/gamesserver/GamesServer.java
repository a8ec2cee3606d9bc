// Stand-in for the games server behind the app's blog/list, which can't be had here. It serves
// GET /blog/list as the JSON array held in the file given on its command line, read anew on each
// request, and answers 500 when that file can't be read.
// Usage: GamesServer FILE [PORT] (PORT 8080 by default, where the app looks first).
package gamesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GamesServer {

    public static HttpServer start(int port, final Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/blog/list", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                byte[] body;
                try {
                    body = Files.readAllBytes(file);
                } catch (IOException e) {
                    status = 500;
                    body = e.toString().getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 8080, Paths.get(args[0]));
        System.out.println("Serving " + args[0] + " at http://localhost:" + server.getAddress().getPort() + "/blog/list");
    }
}
