/*
 * Part of the stand-in back end (see StubServer): the paths for the user's creditor rights: putting debts up for transfer, cancelling, ending, and the auction lists.
 */
package stubs;

final class CreditorPaths {

    private CreditorPaths() {}

    static void register(StubServer server) {
    }
}
