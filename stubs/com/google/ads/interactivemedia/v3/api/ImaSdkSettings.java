// Stands in for the IMA SDK's ImaSdkSettings: the app sets none of them, it only passes the object on.
package com.google.ads.interactivemedia.v3.api;

public interface ImaSdkSettings {
}
