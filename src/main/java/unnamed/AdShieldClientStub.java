/*
 * Dispatches incoming Binder transactions by numeric code to a concrete AdShieldClientImpl, which
 * every handled case except code 1 reaches by casting this. Arguments arrive as strings, ints,
 * byte arrays or strong binders turned into IObjectWrapper and unwrapped into a Context, Uri or
 * View. Codes 2 and 5 write the host, path and suffix list into the impl's shared urlFilter
 * triple, and codes 3 and 4 later match a Uri against those fields. Signal queries go to the
 * impl's collector or to impl helpers. Unrecognised codes, including 16, return false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;

public abstract class AdShieldClientStub extends BaseNode implements AdShieldInterface {
    public AdShieldClientStub() {
        super("com.google.android.gms.ads.adshield.internal.IAdShieldClient", 7);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Starts at 0 so cases 3 and 4 reply 0 both when nothing matches and when matching throws
        // a NullPointerException.
        int result = 0;
        switch (code) {
            case 1:
                // Code 1 reads no arguments and always answers with the same fixed string.
                reply.writeNoException();
                reply.writeString("ms");
                return true;
            case 2:
                {
                    String host = data.readString();
                    String path = data.readString();
                    ParcelUtils.enforceNoDataAvail(data);
                    // A later code 2 overwrites both fields. Nothing is checked, so null strings
                    // are stored as given and simply never match in code 3.
                    ObjectTriple urlFilter = ((AdShieldClientImpl) this).urlFilter;
                    urlFilter.first = host;
                    urlFilter.second = path;
                    reply.writeNoException();
                    return true;
                }
            case 3:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    Uri uri = (Uri) WrapperHelper.unwrap(wrapper);
                    ObjectTriple urlFilter = client.urlFilter;
                    // These getClass() calls throw on a null filter or a null unwrapped Uri
                    // outside the try, so that NullPointerException propagates instead of becoming
                    // a 0 reply.
                    urlFilter.getClass();
                    uri.getClass();
                    // Match when both host and path equal the configured ones
                    try {
                        if (uri.getHost().equals((String) urlFilter.first)
                                && uri.getPath().equals((String) urlFilter.second)) {
                            result = 1;
                        }
                    } catch (NullPointerException e) {}
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
            case 4:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    Uri uri = (Uri) WrapperHelper.unwrap(wrapper);
                    ObjectTriple urlFilter = client.urlFilter;
                    // Same rule as code 3: a null filter or Uri throws here, outside the try
                    // block.
                    urlFilter.getClass();
                    uri.getClass();
                    // Match when the host ends with any configured suffix
                    try {
                        String host = uri.getHost();
                        String[] suffixes = (String[]) urlFilter.third;
                        // Plain string suffix test with no label boundary. With suffixes
                        // {"example.com"}, both ads.example.com and badexample.com give 1. An
                        // empty suffix matches every non-null host. A null suffix array or null
                        // host throws and is caught, leaving 0.
                        for (String suffix : suffixes) {
                            if (host.endsWith(suffix)) {
                                result = 1;
                                break;
                            }
                        }
                    } catch (NullPointerException e) {}
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
            case 5:
                {
                    String suffixes = data.readString();
                    ParcelUtils.enforceNoDataAvail(data);
                    ObjectTriple urlFilter = ((AdShieldClientImpl) this).urlFilter;
                    urlFilter.getClass();
                    // split drops trailing empty entries and does not trim. "a.com,b.com," becomes
                    // {"a.com","b.com"}, and " b.com" keeps its space. An input of "" yields {""},
                    // which code 4 then matches against any host.
                    urlFilter.third = suffixes.split(",");
                    reply.writeNoException();
                    return true;
                }
            case 6:
                {
                    IObjectWrapper first = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper second = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    // Codes 6 and 10 pass the same two wrappers to wrapUrl and differ only in this
                    // flag, true here and false in code 10.
                    WrapperHelper wrapped = ((AdShieldClientImpl) this).wrapUrl(first, second, true);
                    reply.writeNoException();
                    ParcelUtils.writeBinder(reply, wrapped);
                    return true;
                }
            case 7:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    Context context = (Context) WrapperHelper.unwrap(wrapper);
                    // Codes 7 and 12 both answer with collector.getSignals for the unwrapped
                    // Context.
                    String signals = client.collector.getSignals(context);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 8:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    String argument = data.readString();
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    Context context = (Context) WrapperHelper.unwrap(wrapper);
                    // The single string argument goes to getClickSignals together with two null
                    // arguments.
                    String signals = client.collector.getClickSignals(context, argument, null, null);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 9:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    ((AdShieldClientImpl) this).registerView(wrapper);
                    reply.writeNoException();
                    return true;
                }
            case 10:
                {
                    IObjectWrapper first = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper second = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    WrapperHelper wrapped = ((AdShieldClientImpl) this).wrapUrl(first, second, false);
                    reply.writeNoException();
                    ParcelUtils.writeBinder(reply, wrapped);
                    return true;
                }
            case 11:
                {
                    // Code 11 reads and discards a string and an int so the parcel is fully
                    // consumed, then always replies 0.
                    data.readString();
                    int marker = ParcelUtils.MARKER;
                    data.readInt();
                    ParcelUtils.enforceNoDataAvail(data);
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
            case 12:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    // The byte array is read only so that enforceNoDataAvail finds no leftover
                    // data; its contents are ignored.
                    data.createByteArray();
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    Context context = (Context) WrapperHelper.unwrap(wrapper);
                    String signals = client.collector.getSignals(context);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 13:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    // Code 13 takes one wrapper, code 14 takes three and code 17 takes four; each
                    // hands them unchanged to an impl helper that returns a signal string.
                    String signals = ((AdShieldClientImpl) this).getViewSignals(wrapper);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 14:
                {
                    IObjectWrapper first = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper second = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper third = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    String signals = ((AdShieldClientImpl) this).getTouchSignals(first, second, third);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 15:
                {
                    IObjectWrapper wrapper = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    View view = (View) WrapperHelper.unwrap(wrapper);
                    // Code 15 only stores the unwrapped View in the collector and writes no
                    // result.
                    client.collector.setView(view);
                    reply.writeNoException();
                    return true;
                }
            case 17:
                {
                    IObjectWrapper first = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper second = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper third = WrapperHelper.asInterface(data.readStrongBinder());
                    IObjectWrapper fourth = WrapperHelper.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(data);
                    String signals = ((AdShieldClientImpl) this).getEventSignals(first, second, third, fourth);
                    reply.writeNoException();
                    reply.writeString(signals);
                    return true;
                }
            case 18:
                {
                    // Codes 18 and 19 read no input and encode the collector's boolean state as 1
                    // or 0.
                    int collecting = ((AdShieldClientImpl) this).collector.isCollecting() ? 1 : 0;
                    reply.writeNoException();
                    int marker = ParcelUtils.MARKER;
                    reply.writeInt(collecting);
                    return true;
                }
            case 19:
                {
                    int ready = ((AdShieldClientImpl) this).collector.isReady() ? 1 : 0;
                    reply.writeNoException();
                    int marker = ParcelUtils.MARKER;
                    reply.writeInt(ready);
                    return true;
                }
            case 20:
                {
                    AdShieldClientImpl client = (AdShieldClientImpl) this;
                    // Stays -1 when there is no collector or when its current source is neither
                    // type; a native source reports 1 and a fallback source reports 2.
                    int sourceType = -1;
                    SignalCollector collector = client.collector;
                    if (collector != null) {
                        SignalSource source = (SignalSource) collector.current.get();
                        if (source instanceof NativeSignalSource) {
                            sourceType = 1;
                        } else if (source instanceof FallbackSignalSource) {
                            sourceType = 2;
                        }
                    }
                    reply.writeNoException();
                    reply.writeInt(sourceType);
                    return true;
                }
            default:
                return false;
        }
        return true;
    }
}
