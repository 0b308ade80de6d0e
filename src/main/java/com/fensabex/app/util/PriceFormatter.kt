/*
 * Turns text such as "12.5 GBP" into the currency symbol for the default locale followed by the
 * amount, for example "£12.50". Null input, or text without at least two space-separated parts,
 * gives an empty string.
 */
package com.fensabex.app.util

import java.util.Currency

object PriceFormatter {
    fun formatPrice(text: String?): String {
        if (text == null)
            return ""

        return if (text.contains(",")) {
            text.split(",")
                .dropLastWhile { it.isEmpty() }
                .joinToString(separator = ", ") { formatPrice(it) }
        } else {
            val parts = text.split(" ")
                .dropLastWhile { it.isEmpty() }
            if (parts.size < 2)
                return ""

            val numericPart = parts[0]
            val currencyPart = parts[1]
            // getInstance throws IllegalArgumentException for a code it does not recognise.
            val currency = Currency.getInstance(currencyPart)
            val amountPart = numericPart.split(".")
                .dropLastWhile { it.isEmpty() }
            val decimalPart = amountPart.getOrElse(1) { "" }

            // Only a single decimal digit is padded: "12.5" becomes "12.50", while "12" and
            // "12.345" stay as they are.
            currency.symbol + (if (decimalPart.length == 1) "${numericPart}0" else numericPart)
        }
    }
}
