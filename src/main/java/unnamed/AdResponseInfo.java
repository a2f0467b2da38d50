/*
 * Immutable value holding one ad response: mediation adapter class name, response ID, extras
 * bundle, the ad source that loaded and the list of all ad source responses. equals and hashCode
 * both use all five fields. toString renders the fields as JSON, using the @JsonName strings as
 * keys and a Bundle adapter for the extras.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.List;
import java.util.Objects;

public final class AdResponseInfo {

    @JsonName("Mediation Adapter Class Name")
    private final String mediationAdapterClassName;
    @JsonName("Response ID")
    private final String responseId;
    @JsonName("Response Extras")
    private final Bundle responseExtras;
    @JsonName("Loaded Ad Source Response Info")
    private final AdSourceResponse loadedAdSourceResponseInfo;
    @JsonName("Ad Source Responses")
    private final List<AdSourceResponse> adSourceResponses;
    
    /**
     * Stores each argument as given. The list and bundle references are kept rather than copied,
     * so later changes made by the caller show through the getters and equality.
     */
    public AdResponseInfo(String mediationAdapterClassName, String responseId, Bundle responseExtras,
            AdSourceResponse loadedAdSourceResponseInfo, List adSourceResponses) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.responseId = responseId;
        this.responseExtras = responseExtras;
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
        this.adSourceResponses = adSourceResponses;
    }

    public List getAdSourceResponses() {
        return this.adSourceResponses;
    }

    public String getMediationAdapterClassName() {
        return this.mediationAdapterClassName;
    }

    public AdSourceResponse getLoadedAdSourceResponseInfo()  {
        return this.loadedAdSourceResponseInfo;
    }

    public String getResponseId() {
        return this.responseId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdResponseInfo)) {
            return false;
        }
        AdResponseInfo other = (AdResponseInfo) obj;
        // Compares the fields one by one through CharUtils.areEqual, in declaration order, so two
        // responses are equal only when all five fields match.
        return CharUtils.areEqual(this.mediationAdapterClassName, other.mediationAdapterClassName) 
        && CharUtils.areEqual(this.responseId, other.responseId) 
        && CharUtils.areEqual(this.responseExtras, other.responseExtras) 
        && CharUtils.areEqual(this.loadedAdSourceResponseInfo, other.loadedAdSourceResponseInfo) 
        && CharUtils.areEqual(this.adSourceResponses, other.adSourceResponses);
    }

    @Override
    public final int hashCode() {
        // Uses the standard 31-multiplier chain over the five fields. A null adapter name, ID or
        // loaded source adds 0, but the extras and the source list are dereferenced directly, so a
        // null in either throws NullPointerException. For example, a name hash of 1 and an ID hash
        // of 2 give (1*31+2)*31 = 1023 before the extras hash is added.
        String className = this.mediationAdapterClassName;
        int result = (className == null ? 0 : className.hashCode()) * 31;
        String id = this.responseId;
        int hashCode = (result + (id == null ? 0 : id.hashCode())) * 31;
        int hashCode2 = (hashCode + this.responseExtras.hashCode()) * 31;
        AdSourceResponse loaded = this.loadedAdSourceResponseInfo;
        return ((hashCode2 + (loaded != null ? loaded.hashCode() : 0)) * 31) + this.adSourceResponses.hashCode();
    }

    @Override
    public final String toString() {
        // A fresh builder is set up on each call with the Bundle adapter, PRETTY style and
        // serializeNulls enabled, then serializes this object.
        JsonBuilder main = new JsonBuilder();
        main.registerTypeAdapterFactory(new AndroidBundleTypeAdapterFactory());
        JsonStyle none = JsonStyle.PRETTY;
        Objects.requireNonNull(none);
        main.style = none;
        main.serializeNulls = true;
        return main.create().toJson(this);
    }
}
