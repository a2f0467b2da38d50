/*
 * Recomputes audio capabilities whenever output devices are added or removed and hands the result
 * to the watcher, resolving from its context, attributes and routed device.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceListener extends AudioDeviceCallback {

    public final AudioCapabilitiesWatcher target;

    public AudioDeviceListener(AudioCapabilitiesWatcher target) {
        this.target = target;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
        this.target.onCapabilitiesChanged(AudioCapabilitiesResolver.resolve((Context) this.target.context, (AudioAttributesHolder) this.target.attributes, (AudioDeviceInfo) this.target.routedDevice));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
        AudioDeviceInfo currentDevice = (AudioDeviceInfo) this.target.routedDevice;
        int value = PlatformInfo.sdkVersion;
        for (AudioDeviceInfo device : devices) {
            // If the routed device is among the removed ones it is cleared first, so resolve never
            // sees a device that is gone; Objects.equals also copes with a null routed device.
            if (Objects.equals(device, currentDevice)) {
                this.target.routedDevice = null;
                break;
            }
        }

        this.target.onCapabilitiesChanged(AudioCapabilitiesResolver.resolve((Context)this.target.context, (AudioAttributesHolder) this.target.attributes, (AudioDeviceInfo)this.target.routedDevice));
    }
}
