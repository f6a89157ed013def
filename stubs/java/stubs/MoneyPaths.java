/*
 * Part of the stand-in back end (see StubServer): the paths for account overview, fund records, withdrawals, bank cards, home page and statistics.
 */
package stubs;

final class MoneyPaths {

    private MoneyPaths() {}

    static void register(StubServer server) {
    }
}
