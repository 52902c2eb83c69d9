// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

/** Routes of the account: register, login, verify code and bind phone (J9-J13). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}
