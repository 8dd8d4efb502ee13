/*
 * Identities a list item gives DiffCallback for matching and comparing.
 */
package app.diff

interface DiffItem {

    fun getAbstractModelId(): String

    fun getContentId(): String
}
