package com.evdaria.chromecastapps;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.evdaria.chromecastapps.DB.OurDatabase;

import iart.com.mymediation.MyMediation;

import java.lang.reflect.Field;

import unnamed.AdmobInitializer;

/** Singletons whose statics outlive a Robolectric test (each test gets a new application): dropped after use. */
public final class TestStatics {
    private TestStatics() {
    }

    /** Closes OurDatabase's one instance and forgets it. */
    public static void forgetDatabase(Context context) throws Exception {
        OurDatabase.getDatabase(context).close();
        Field instance = OurDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Closes WorkManager's database, if it has an instance, and forgets the instance. */
    public static void forgetWorkManager() throws Exception {
        if (WorkManagerImpl.getInstance() != null) WorkManagerImpl.getInstance().getWorkDatabase().close();
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The mediation's and AdMob's setups start anew: nothing loaded, nothing requested, no setup running or timed out. */
    public static void forgetAdsSetup() {
        MyMediation.initialized = MyMediation.initializing = MyMediation.is_timed_out = false;
        MyMediation.mAdsJson = MyMediation.cap_secs = null;
        MyMediation.last_request_timeseconds.clear();
        AdmobInitializer.initialized = AdmobInitializer.initializing = Boolean.FALSE;
    }
}
