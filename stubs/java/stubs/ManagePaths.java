/*
 * Part of the stand-in back end (see StubServer): the paths for followed, bid, succeeded and repaying investments, automatic bidding, the user's loans and repaying them.
 */
package stubs;

final class ManagePaths {

    private ManagePaths() {}

    static void register(StubServer server) {
    }
}
