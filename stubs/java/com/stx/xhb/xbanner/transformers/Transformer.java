// Stand-in for XBanner's Transformer: the page-change animations a banner can use (only the plain slide here).
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
