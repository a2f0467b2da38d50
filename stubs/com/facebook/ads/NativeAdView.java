// Stand-in for Facebook Audience Network: the native ad template view's size types.
package com.facebook.ads;

public class NativeAdView {
    private NativeAdView() {
    }

    public enum Type {
        HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
