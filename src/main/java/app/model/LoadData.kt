/*
 * Gives Glide's model-loader load data, of any data type, a shorter name.
 */
package app.model

typealias LoadData = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
