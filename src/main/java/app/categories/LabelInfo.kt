package app.categories

/**
 * label is an empty string when there is none.
 */
class LabelInfo {
    val label: String = ""
    val textId = 0
}
