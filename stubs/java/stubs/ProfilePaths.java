/*
 * Part of the stand-in back end (see StubServer): the paths for personal and work data, credit identification, friends and station letters.
 */
package stubs;

final class ProfilePaths {

    private ProfilePaths() {}

    static void register(StubServer server) {
    }
}
