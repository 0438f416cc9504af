/*
 * Part of the stand-in for the app's server (see StubServer): the methods of verification (issue 9).
 */
package stubserver;

public class VerifyMethods {

	static void register(StubServer server) {
	}
}
