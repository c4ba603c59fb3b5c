/*
 * Gives Glide's engine Resource, of any resource type, the name ImageReference.
 */
package resource

typealias ImageReference = com.bumptech.glide.load.engine.Resource<*>
