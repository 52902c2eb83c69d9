// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

/** Routes of the number picking and payment, purchase records, order detail (J16-J19). */
final class PickRoutes {
    private PickRoutes() {
    }

    static void register() {
    }
}
