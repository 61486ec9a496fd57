/*
 * Part of the school server's stand-in: work and student messages, scores and attendance.
 */
package schoolserver;

class MessagePaths {

	static void register(SchoolServer server) {
	}
}
