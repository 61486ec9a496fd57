/*
 * Part of the school server's stand-in: behaviour.
 */
package schoolserver;

class BehavePaths {

	static void register(SchoolServer server) {
	}
}
