/*
 * Holds one mockup image Int, with equality by value.
 */
package app.categories

data class MockupModel(val mockImg: Int)
