package app.categories

/**
 * label is nullable, so callers must handle null.
 */
class LabelInfo {
    val label: String? = null
    val count = 0
}
