// Stand-in for the currency rates service that remote.CurrencyService calls, which can't be had
// here: answers GET /latest with the rates file beside it, JSON {base, date, rates}, on loopback.
// Run from the project's root: java stubs/currency-rates/currencyrates/CurrencyRatesServer.java [port] [rates file]
package currencyrates;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CurrencyRatesServer {
    /** The port that the app's currency_service_url names. */
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_RATES = "stubs/currency-rates/currencyrates/rates.json";

    /**
     * Serves the rates file, read anew on each request, until the returned server is stopped.
     */
    public static HttpServer start(int port, Path rates) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/latest", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(rates);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path rates = Paths.get(args.length > 1 ? args[1] : DEFAULT_RATES);
        start(port, rates);
        System.out.println("Currency rates stand-in: http://localhost:" + port + "/latest");
    }
}
