/*
 * Data binding adapters let layouts set an ImageView's picture through custom attributes. A
 * resource id is set on the view directly. A URL string or a Drawable is handed to Glide, which
 * loads it into the view.
 */
package com.valdaza.icscompany_v2.customBinding

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

@Suppress("UNUSED")
object ImageViewBinding {
    /**
     * Data binding calls these adapters as static methods, hence JvmStatic on each one.
     */
    @JvmStatic
    @BindingAdapter("bind:loadImgViewSrc")
    fun loadImgViewSrc(imgView: ImageView, resId: Int) {
        imgView.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("bind:loadGlide")
    fun loadGlide(imgView: ImageView, imgUrl: String?) {
        Glide.with(imgView.context)
            .load(imgUrl)
            .into(imgView)
    }

    @JvmStatic
    @BindingAdapter("bind:loadGlideDrawable")
    fun loadGlide(imgView: ImageView, drawable: Drawable) {
        Glide.with(imgView.context)
            .load(drawable)
            .into(imgView)
    }


}
