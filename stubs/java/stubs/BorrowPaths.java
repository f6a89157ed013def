/*
 * Part of the stand-in back end (see StubServer): the paths for publishing a loan, personal and work data, VIP, credit limit and credit materials.
 */
package stubs;

final class BorrowPaths {

    private BorrowPaths() {}

    static void register(StubServer server) {
    }
}
