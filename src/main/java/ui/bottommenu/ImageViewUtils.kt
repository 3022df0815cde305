/*
 * ImageView extension that loads a URL through Coil with an SVG decoder, a 500 ms crossfade and
 * the white background as placeholder and error image.
 */
package ui.bottommenu

import android.widget.ImageView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.solvivel.gbcvet.R

fun ImageView.loadImage(url: String) {
    // A fresh ImageLoader is built on every call.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()
    val request = ImageRequest.Builder(context)
        .crossfade(true)
        .crossfade(500)
        .placeholder(R.drawable.background_white)
        .error(R.drawable.background_white)
        .data(url)
        .target(this)
        .build()

    // Enqueue returns at once; the image is set when the request completes.
    imageLoader.enqueue(request)
}
