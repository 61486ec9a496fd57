/*
 * Part of the school server's stand-in: campus activities.
 */
package schoolserver;

class ActivityPaths {

	static void register(SchoolServer server) {
	}
}
