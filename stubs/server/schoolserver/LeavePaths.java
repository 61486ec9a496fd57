/*
 * Part of the school server's stand-in: substitute teaching and ask-for-leave.
 */
package schoolserver;

class LeavePaths {

	static void register(SchoolServer server) {
	}
}
