// Stand-in for ConnectionBuddy's ConnectionBuddyConfiguration (com.zplesac:connectionbuddy, not served on Maven): the context it watches from.
package com.zplesac.connectionbuddy;

import android.content.Context;

public class ConnectionBuddyConfiguration {
    public final Context context;

    ConnectionBuddyConfiguration(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ConnectionBuddyConfiguration build() {
            return new ConnectionBuddyConfiguration(context);
        }
    }
}
