/*
 * Acts as a client-side binder proxy for the remote measurement service named by the interface
 * descriptor passed to the base class. Each method fills a Parcel from obtainData in a fixed order
 * and sends it with a fixed transaction code. Methods with a result call transactAndReply, decode
 * the reply, then recycle it. Methods without a result call transactOneWay and read nothing back.
 * Argument order and codes must match the remote side exactly, because the Parcel carries no field
 * names.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BaseBinderProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
    }

    @Override
    public final List getUserProperties(String origin, String key, boolean includeAll, AppInfo appInfo) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(key);
        ClassLoader classLoader = ParcelHelper.classLoader;
        data.writeInt(includeAll ? 1 : 0);
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactAndReply(14, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        // The list is built before recycle, because the reply Parcel must not be read after it is
        // recycled.
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesAll(String packageName, String origin, String key, boolean includeAll) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(key);
        ClassLoader classLoader = ParcelHelper.classLoader;
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = transactAndReply(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void onAppResumed(AppInfo appInfo) {
        // Sends only appInfo with code 20 and reads no reply.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(20, data);
    }

    @Override
    public final SessionData getSessionId(AppInfo appInfo) {
        // Sends appInfo with code 21 and decodes one SessionData from the reply through its
        // CREATOR.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactAndReply(21, data);
        SessionData sessionData = (SessionData) ParcelHelper.readParcelable(reply, SessionData.CREATOR);
        reply.recycle();
        return sessionData;
    }

    @Override
    public final void sendRequest(AppInfo appInfo, RequestOptions options, RequestCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        ParcelHelper.writeParcelable(data, options);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(29, data);
    }

    @Override
    public final void onAppLaunched(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(4, data);
    }

    @Override
    public final String getAppInstanceId(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactAndReply(11, data);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void setEventParameters(Bundle bundle, AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(19, data);
    }

    @Override
    public final void setUserProperty(UserProperty property, AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, property);
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(2, data);
    }

    @Override
    public final void onAppUpdated(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(26, data);
    }

    @Override
    public final void resetData(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(6, data);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, property);
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(12, data);
    }

    @Override
    public final void sendEvent(EventParcel event, AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, event);
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(1, data);
    }

    @Override
    public final void requestWithBundle(AppInfo appInfo, Bundle bundle, BundleCallback callback) {
        // Sends appInfo, the bundle, then the callback binder, under code 31.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(31, data);
    }

    @Override
    public final void onAppActive(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(18, data);
    }

    @Override
    public final void logEvent(long timestamp, String first, String second, String third) {
        Parcel data = obtainData();
        data.writeLong(timestamp);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        transactOneWay(10, data);
    }

    @Override
    public final void applyOptions(AppInfo appInfo, ServiceOptions options) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        ParcelHelper.writeParcelable(data, options);
        transactOneWay(30, data);
    }

    @Override
    public final void onConsentChanged(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(25, data);
    }

    @Override
    public final void onAppStopped(AppInfo appInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, appInfo);
        transactOneWay(27, data);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String origin, String key) {
        // Writes a null string, origin and key under code 17, and decodes a list of
        // ConditionalUserProperty.
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(key);
        Parcel reply = transactAndReply(17, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserPropertiesByApp(String origin, String key, AppInfo appInfo) {
        // Like the code-17 call, but sends appInfo after origin and key instead of a leading null
        // string, under code 16.
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(key);
        ParcelHelper.writeParcelable(data, appInfo);
        Parcel reply = transactAndReply(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getAppIdBytes(String appId, EventParcel event) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, event);
        data.writeString(appId);
        Parcel reply = transactAndReply(9, data);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }
}
