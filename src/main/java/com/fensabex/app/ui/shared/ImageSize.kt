/*
 * Names two image sizes, each paired with the size string used in image requests.
 */
package com.fensabex.app.ui.shared

enum class ImageSize(val imageSizeRequestString: String) {
    HERO("630x354"),
    ARTICLE_LIST("450x253")
}
