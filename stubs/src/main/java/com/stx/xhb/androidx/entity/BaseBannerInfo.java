/*
 * Small stand-in for BaseBannerInfo of the XBanner library (com.stx.xhb.androidx).
 */
package com.stx.xhb.androidx.entity;

/**
 * One banner model: the image to load and an optional title.
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
