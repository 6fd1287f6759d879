/*
 * Small stand-in for SimpleBannerInfo of the XBanner library (com.stx.xhb.androidx).
 */
package com.stx.xhb.androidx.entity;

/**
 * Banner model without a title; subclasses supply the image.
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
