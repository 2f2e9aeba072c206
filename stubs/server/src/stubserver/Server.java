package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

/** Usage: stubserver.Server <keystore.p12> <storepass> <workdir>. Listens on 127.0.0.1:80 and :443. */
public final class Server {
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: stubserver.Server <keystore.p12> <storepass> <workdir>");
            System.exit(2);
        }
        Path workdir = Paths.get(args[2]);
        Files.createDirectories(workdir);
        State state = new State(workdir);
        Http http = new Http(new Endpoints(state).map, state, workdir);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[0]))) {
            ks.load(in, args[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{plain, secure}) {
            s.createContext("/", http);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stub server ready");
    }
}
