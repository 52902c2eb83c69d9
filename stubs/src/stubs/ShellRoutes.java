// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

/** Routes of the home, lottery hall, entertainment and user-centre tabs; update check and download (J4-J8). */
final class ShellRoutes {
    private ShellRoutes() {
    }

    static void register() {
    }
}
