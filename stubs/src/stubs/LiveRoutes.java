// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

/** Routes of the football live: match list, events, text, line-up, statistics, follows (J21-J26). */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register() {
    }
}
