/*
 * Stand-in for the app's backend server, which can't be had here. An HTTP server on 127.0.0.1
 * (okhttp's MockWebServer with a Dispatcher) that serves the paths ApiInterface declares, with its
 * state in memory (BackendState): it answers from what was sent and stored, never canned.
 *
 * start() points the app at it through the setting api.base.url. The routes live in one class per
 * area (Routes); each documents at its top the calls of its own that a test or a run uses to act
 * for the rider or the back office, under /rider/... and /backoffice/... .
 */
package com.zalsatro.provider.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer {

    private final MockWebServer server = new MockWebServer();
    public final BackendState state = new BackendState();
    private final List<Routes> routes = new ArrayList<>();

    public BackendServer() {
        routes.add(new CoreRoutes(state));
        routes.add(new TripRoutes(state));
        routes.add(new InboxTripsRoutes(state));
        routes.add(new MoneyRoutes(state));
        routes.add(new DocumentsRoutes(state));
        routes.add(new AccountRoutes(state));
        routes.add(new SignInRoutes(state));
    }

    public BackendServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return BackendServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("api.base.url", url());
        return this;
    }

    public String url() {
        return server.url("/").toString();
    }

    /**
     * How many calls reached the server so far.
     */
    public int requestCount() {
        return server.getRequestCount();
    }

    /**
     * The next call that reached the server, in order, or null when none came within a second.
     */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest request) {
        Call call = new Call(request, state);
        try {
            synchronized (state) {
                for (Routes r : routes) {
                    MockResponse response = r.handle(call);
                    if (response != null) return response;
                }
            }
            return Call.error(404, "NotFound", "No route for " + call.method + " " + call.path);
        } catch (Exception e) {
            e.printStackTrace();
            return Call.error(500, "ServerError", String.valueOf(e));
        }
    }
}
