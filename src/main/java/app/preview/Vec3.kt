/* A point or axis in 3-D space for the scoop sphere. */
package app.preview

data class Vec3(val x: Float, val y: Float, val z: Float)
