// Stands in for media3's ExoPlayer and ExoPlayer.Builder (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins).
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

public interface ExoPlayer extends Player {
    final class Builder {
        private final Context context;
        private DefaultMediaSourceFactory mediaSourceFactory;
        private boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unlike media3, whose builder accepts any MediaSource.Factory here, this stub takes only
         * a DefaultMediaSourceFactory.
         */
        public Builder setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
            if (buildCalled) {
                throw new IllegalStateException();
            }
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public ExoPlayer build() {
            if (buildCalled) {
                throw new IllegalStateException();
            }
            buildCalled = true;
            return new ExoPlayerImpl(mediaSourceFactory != null ? mediaSourceFactory : new DefaultMediaSourceFactory(context));
        }
    }
}
