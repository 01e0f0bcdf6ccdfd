// Stand-in for XBanner (com.stx.xhb.xbanner), not served here.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
