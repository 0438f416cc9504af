/*
 * Part of the stand-in for the app's server (see StubServer): the methods of waybills (issue 7).
 */
package stubserver;

public class YundanMethods {

	static void register(StubServer server) {
	}
}
