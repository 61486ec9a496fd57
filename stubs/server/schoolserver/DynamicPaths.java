/*
 * Part of the school server's stand-in: news feed, comments and uploads.
 */
package schoolserver;

class DynamicPaths {

	static void register(SchoolServer server) {
	}
}
