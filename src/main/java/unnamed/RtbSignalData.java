/*
 * Value object holding a context, a configuration list, network extras and an optional banner
 * size, with field-wise equality, hashing and a readable string.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public final class RtbSignalData {
   public final Context context;
   public final List configurations;
   public final Bundle networkExtras;
   public final BannerSize adSize;

   public RtbSignalData(Context context, List configurations, Bundle networkExtras, BannerSize adSize) {
      this.context = context;
      this.configurations = configurations;
      this.networkExtras = networkExtras;
      this.adSize = adSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RtbSignalData)) {
         return false;
      } else {
         RtbSignalData that = (RtbSignalData)other;
         // context and configurations are compared with equals directly, so a null in either on
         // this side throws NullPointerException.
         return this.context.equals(that.context) && this.configurations.equals(that.configurations) && CharUtils.isEqual(this.networkExtras, that.networkExtras) && CharUtils.isEqual(this.adSize, that.adSize);
      }
   }

   @Override
   public final int hashCode() {
      // The hash folds fields as ((c*31 + cfg)*31 + extras)*31 + size; with hashes 1, 2 and 3 and
      // no size, that is 31806.
      int hash = this.context.hashCode() * 31;
      hash = (hash + this.configurations.hashCode()) * 31;
      hash = (hash + this.networkExtras.hashCode()) * 31;
      BannerSize size = this.adSize;
      int sizeHash;
      // Of the four fields, only adSize may be null here: its absence hashes as 0, and otherwise
      // its dimensions supply the hash.
      if (size == null) {
         sizeHash = 0;
      } else {
         sizeHash = size.dimensions.hashCode();
      }

      return hash + sizeHash;
   }

   @Override
   public final String toString() {
      return "RtbSignalData(context=" + this.context + ", configurations=" + this.configurations + ", networkExtras=" + this.networkExtras + ", adSize=" + this.adSize + ")";
   }
}
