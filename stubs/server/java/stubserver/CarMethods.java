/*
 * Part of the stand-in for the app's server (see StubServer): the methods of matched cars, deal, car detail, temperature (issue 6).
 */
package stubserver;

public class CarMethods {

	static void register(StubServer server) {
	}
}
