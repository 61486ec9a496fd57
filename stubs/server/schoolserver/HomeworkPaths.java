/*
 * Part of the school server's stand-in: homework.
 */
package schoolserver;

class HomeworkPaths {

	static void register(SchoolServer server) {
	}
}
