/*
 * Strips start and end marker strings from text and lets a caller style each marked section at its
 * position in the cleaned text.
 */
package app.common

import android.text.SpannableString
import java.util.regex.Pattern

object SpanUtils
{
    // we re-write text in this function
    fun applyPlaceholderSpans(s: String?, startPlaceholderStr: String, endPlaceholderStr: String, block: (SpannableString, Int, Int) -> Unit): SpannableString?
    {
        var span: SpannableString? = null

        // Null, empty or whitespace-only input returns null without calling block.
        if (s.isNullOrBlank())
        {
            return span
        }

        var totalReduceCount = 0
        // The markers are joined into a regular expression, so they are matched as patterns rather
        // than as literal text.
        val pattern = startPlaceholderStr + "|" + endPlaceholderStr
        val newString = s.replace(pattern.toRegex(), "")

        span = SpannableString(newString)
        // Lookbehind and lookahead match the non-empty text between a start marker and the nearest
        // end marker, searched in the original string.
        val pattern1 = Pattern.compile("(?<=" + startPlaceholderStr + ").+?(?=" + endPlaceholderStr + ")")
        val matcher = pattern1.matcher(s)

        while (matcher.find())
        {
            // Each earlier marker pair that was removed shifts positions left. For example, with
            // markers "<" and ">" in "a<bc>d<e>", the first match 2..4 maps to 1..3, and the
            // second match 7..8 maps to 4..5 in "abcde".
            val start = matcher.start() - startPlaceholderStr.length - totalReduceCount
            val end = matcher.end() - startPlaceholderStr.length - totalReduceCount

            block.invoke(span, start, end)
            totalReduceCount += startPlaceholderStr.length + endPlaceholderStr.length
        }

        return span
    }
}
