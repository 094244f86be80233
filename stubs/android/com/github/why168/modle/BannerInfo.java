// Stand-in for why168 LoopViewPagerLayout's BannerInfo (library not served): one page of a
// looping banner, its image (whatever the image loader takes) and its title.
package com.github.why168.modle;

public class BannerInfo<T> {
    public T url;
    public String title;

    public BannerInfo(T url, String title) {
        this.url = url;
        this.title = title;
    }
}
