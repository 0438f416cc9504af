/*
 * Part of the stand-in for the app's server (see StubServer): the methods of driver-side order detail (issue 8).
 */
package stubserver;

public class DriverMethods {

	static void register(StubServer server) {
	}
}
