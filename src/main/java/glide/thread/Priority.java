/*
 * Scheduling priority of the threads a GlideThreadFactory makes.
 */
package glide.thread;

public enum Priority {
  DEFAULT
}
