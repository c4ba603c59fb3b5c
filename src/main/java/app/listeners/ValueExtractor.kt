/*
 * Function object that maps a PersonShowRowSpec to its label string.
 */
package app.listeners

object ValueExtractor : (PersonShowRowSpec) -> Any? {

    override fun invoke(spec: PersonShowRowSpec): String {
        return spec.label
    }
}
