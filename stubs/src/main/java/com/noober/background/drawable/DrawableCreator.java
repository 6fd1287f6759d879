/*
 * Small stand-in for DrawableCreator of the BackgroundLibrary (com.noober.background):
 * only the Builder members the app calls.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds background drawables in code.
 */
public class DrawableCreator {

    /**
     * Collects a rounded rectangle's corners, fill and stroke, or a drawable for the
     * not-pressed state.
     */
    public static class Builder {
        private float topLeftRadius;
        private float topRightRadius;
        private float bottomRightRadius;
        private float bottomLeftRadius;
        private int solidColor;
        private float strokeWidth;
        private int strokeColor;
        private Drawable unPressedDrawable;

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /**
         * Note the argument order: bottom corners first, then top corners.
         */
        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                                        float topLeftRadius, float topRightRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            this.bottomRightRadius = bottomRightRadius;
            this.topLeftRadius = topLeftRadius;
            this.topRightRadius = topRightRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setUnPressedDrawable(Drawable unPressedDrawable) {
            this.unPressedDrawable = unPressedDrawable;
            return this;
        }

        /**
         * A state drawable wins: the result is then a StateListDrawable showing it whenever the
         * view is not pressed, and the corners and fill are not used. Otherwise the result is a
         * rectangle GradientDrawable.
         */
        public Drawable build() {
            if (unPressedDrawable != null) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_pressed}, unPressedDrawable);
                return states;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
            drawable.setColor(solidColor);
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}
