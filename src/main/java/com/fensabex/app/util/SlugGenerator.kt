/*
 * Makes a lowercase slug by dropping accents and punctuation and joining runs of whitespace with
 * the replacement, so "Café Del Mar!" becomes "cafe-del-mar".
 */
package com.fensabex.app.util

import java.text.Normalizer

object SlugGenerator {
    fun slugify(word: String, replacement: String = "-"): String {
        return Normalizer.normalize(word, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")
            .replace("[^a-zA-Z0-9\\s]+".toRegex(), "").trim()
            .replace("\\s+".toRegex(), replacement)
            .lowercase()
    }
}
