package standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.network.ApiHost;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in backend server: okhttp's MockWebServer bound to 127.0.0.1 whose Dispatcher hands each
 * request to {@link StandInBackend} (state and answers) and writes its JSON reply. {@link #start()}
 * also points the app's one address setting ({@link ApiHost#PROPERTY}) at it, so the app's
 * Retrofit services and AuthInterceptor call this server and no outside host.
 */
public final class StandInServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    public final StandInBackend backend;

    public StandInServer(StandInBackend backend) {
        this.backend = backend;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                Map<String, String> query = new HashMap<>();
                for (String name : url.queryParameterNames()) query.put(name, url.queryParameter(name));
                Map<String, String> headers = new HashMap<>();
                for (String name : request.getHeaders().names())
                    headers.put(name.toLowerCase(Locale.ROOT), request.getHeader(name));
                StandInBackend.Reply reply = StandInServer.this.backend.handle(
                        request.getMethod(), url.encodedPath(), query, headers, request.getBody().readUtf8());
                if (reply.image != null) return new MockResponse().setResponseCode(reply.status)
                        .setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(reply.image));
                return new MockResponse()
                        .setResponseCode(reply.status)
                        .setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(reply.body);
            }
        });
    }

    /** Starts a server over the seed data and sets the app's address setting to it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(StandInBackend.fromSeed());
        s.listen();
        return s;
    }

    /** Listens on 127.0.0.1 (a free port) and points {@link ApiHost#PROPERTY} at this server. */
    public void listen() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiHost.PROPERTY, baseUrl());
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }
}
