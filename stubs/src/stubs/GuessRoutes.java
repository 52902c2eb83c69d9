// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

/** Routes of the guess arena, points bets, my quizzes, expert picks and their payment (J27-J29). */
final class GuessRoutes {
    private GuessRoutes() {
    }

    static void register() {
    }
}
