package com.evdaria.chromecastapps;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.evdaria.chromecastapps.DB.OurDatabase;

import java.lang.reflect.Field;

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
}
