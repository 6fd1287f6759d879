/*
 * Html.ImageGetter that returns an empty placeholder at once, so Html.fromHtml can build the text
 * synchronously, and starts a Glide bitmap load for it. When the bitmap arrives the target scales
 * it to the TextView's content width, places it inside the placeholder, gives both the same bounds
 * and sets the text again so the TextView measures the new size. Until then the placeholder has
 * zero bounds and draws nothing.
 */
package com.weldemex.kuozhi.clean.widget.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Loads the images of HTML text with Glide. Each image starts as an empty drawable that is filled
 * when its bitmap arrives, and the TextView then lays its text out again.
 */
public class ESImageGetter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;

    public ESImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final ImageDrawable imageDrawable = new ImageDrawable();
        // School pages give their own images as paths on the school host.
        String url = source.startsWith("/") ? WeldemexApp.app.host + source : source;
        Glide.with(mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Wider images are scaled down to the text width, keeping their ratio.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                // Before layout the width is 0, so maxWidth is 0 or less and the image keeps its
                // own size.
                if (maxWidth > 0 && width > maxWidth) {
                    // Example: a 1200x800 image with 600 px of content width becomes 600x400,
                    // since 800*600/1200 = 400; the integer division rounds down.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                Drawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                imageDrawable.mDrawable = drawable;
                // The outer drawable needs these bounds too, because its bounds are the space the
                // text layout reserves for the image.
                imageDrawable.setBounds(0, 0, width, height);
                // Setting the current text again forces a new layout that picks up the updated
                // bounds.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return imageDrawable;
    }

    /**
     * Draws the loaded image, nothing before it arrives.
     */
    private static class ImageDrawable extends Drawable {
        private Drawable mDrawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Null until the load succeeds; a failed load leaves it null, so the image area stays
            // blank.
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter are ignored; the inner drawable draws with its own settings.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
