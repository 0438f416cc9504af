/*
 * Part of the stand-in for the app's server (see StubServer): the methods of orders (issue 5).
 */
package stubserver;

public class HuodanMethods {

	static void register(StubServer server) {
	}
}
