/*
 * Holds a value pairing a calling package with a fixed services package name and an allowed flag.
 * Two instances built from the same package and flag compare equal and hash alike.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class ClientIdentity {

    public final String gmsPackageName;
    public final String clientPackage;
    public final boolean allowed;

    public ClientIdentity(String callingPackage, boolean allowed) {

        // Rejects a null or empty calling package at construction, so a constructed instance
        // always has a non-empty clientPackage.
        Preconditions.checkNotEmpty(callingPackage);
        this.clientPackage = callingPackage;
        String gmsPackageName = "com.google.android.gms";
        Preconditions.checkNotEmpty(gmsPackageName);
        this.gmsPackageName = gmsPackageName;
        this.allowed = allowed;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ClientIdentity)) {
            return false;
        } else {
            ClientIdentity other = (ClientIdentity) o;
            // Equal only when both package names and the allowed flag match; for example, the same
            // package with allowed true and with allowed false gives two unequal identities.
            return Objects.equal(this.clientPackage, other.clientPackage) && Objects.equal(this.gmsPackageName, other.gmsPackageName) && Objects.equal((Object) null, (Object) null) && this.allowed == other.allowed && Objects.equal((Object) null, (Object) null);
        }
    }


    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, plus slots that are identical for every
        // instance, so equal objects keep equal hashes.
        Integer flags = 4225;
        return Arrays.hashCode(new Object[]{this.clientPackage,
                this.gmsPackageName,
                (Object) null,
                flags,
                this.allowed,
                (Object) null,
        });
    }


    @Override
    public final String toString() {

        // Renders the identity as just the calling package name; the null branch cannot be reached
        // for a constructed instance because the constructor rejects null.
        String s = this.clientPackage;
        if (s == null) {
            Preconditions.checkNotNull((Object) null);
            throw null;
        } else {
            return s;
        }
    }

}
