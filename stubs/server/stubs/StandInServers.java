package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the outside servers the app names (the content API at www.racing-news.example and
 * sign-in at auth.example and auth.identity-provider.example): one HTTPS listener on 127.0.0.1 that
 * presents the stand-in certificate (build-tools/stand-in-certificate.sh) and hands each request to
 * ContentApiServer or SignInServer by its Host header. The app's JVM reaches it through
 * -Djdk.net.hosts.file=stubs/hosts and trusts it through the stand-in trust store.
 *
 * <p>Start from the command line: {@code java stubs.StandInServers [DATA_FOLDER] [--port N]
 * [--keystore FILE] [--today yyyy-MM-dd]}, or from a test with {@link #start(Path)}. Defaults come
 * from the system properties stand-in.data (stubs/sample-data), stand-in.port (443) and
 * stand-in.keystore (target/stand-in/keystore.p12, password changeit).
 */
public final class StandInServers {

    public static final String CONTENT_HOST = "www.racing-news.example";
    public static final String SIGN_IN_HOST = "auth.example";
    public static final String TOKEN_INFO_HOST = "auth.identity-provider.example";
    private static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final ContentApiServer content;
    private final SignInServer signIn;

    private StandInServers(HttpsServer server, ExecutorService executor, ContentApiServer content, SignInServer signIn) {
        this.server = server;
        this.executor = executor;
        this.content = content;
        this.signIn = signIn;
    }

    /** Serves the data folder on the port and with the key store the system properties name. */
    public static StandInServers start(Path dataFolder) throws IOException {
        return start(dataFolder, Integer.getInteger("stand-in.port", 443),
                Paths.get(System.getProperty("stand-in.keystore", "target/stand-in/keystore.p12")), null);
    }

    /**
     * @param today the date the data's date placeholders and date rules count from; null for the
     *              clock's date
     */
    public static StandInServers start(Path dataFolder, int port, Path keyStore, LocalDate today) throws IOException {
        SignInServer signIn = new SignInServer();
        Path account = dataFolder.resolve("sign-in.json");
        if (Files.isRegularFile(account)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> claims = (Map<String, Object>) Json.parse(Files.readString(account, StandardCharsets.UTF_8));
            signIn.setAccount(claims);
        }
        ContentApiServer content = new ContentApiServer(dataFolder, today, signIn);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                route(exchange, content, signIn);
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return new StandInServers(server, executor, content, signIn);
    }

    private static void route(HttpExchange exchange, ContentApiServer content, SignInServer signIn) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
            switch (host) {
                case CONTENT_HOST:
                    content.handle(exchange);
                    break;
                case SIGN_IN_HOST:
                case TOKEN_INFO_HOST:
                    signIn.handle(exchange);
                    break;
                default:
                    Http.sendFailure(exchange, new Http.Failure(404, "No stand-in for host " + host));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            try {
                Http.sendFailure(exchange, new Http.Failure(500, String.valueOf(e.getMessage())));
            } catch (IOException | RuntimeException alreadyAnswered) {
                // The answer had begun; the connection closes below.
            }
        } finally {
            exchange.close();
        }
    }

    private static SSLContext sslContext(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot use the key store " + keyStore, e);
        }
    }

    public ContentApiServer content() {
        return content;
    }

    public SignInServer signIn() {
        return signIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(System.getProperty("stand-in.data", "stubs/sample-data"));
        int port = Integer.getInteger("stand-in.port", 443);
        Path keyStore = Paths.get(System.getProperty("stand-in.keystore", "target/stand-in/keystore.p12"));
        LocalDate today = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[++i]);
                    break;
                case "--keystore":
                    keyStore = Paths.get(args[++i]);
                    break;
                case "--today":
                    today = LocalDate.parse(args[++i]);
                    break;
                default:
                    data = Paths.get(args[i]);
            }
        }
        StandInServers servers = start(data, port, keyStore, today);
        System.out.println("Stand-in servers on https://127.0.0.1:" + servers.port() + " for " + CONTENT_HOST + ", " + SIGN_IN_HOST
                + " and " + TOKEN_INFO_HOST + ", serving " + data.toAbsolutePath());
    }
}
