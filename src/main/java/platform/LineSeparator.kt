/*
 * Caches the JVM line.separator property, read once on first use.
 */
package platform

object LineSeparator {

	val lineSeparator: String = System.getProperty("line.separator")!!
}
