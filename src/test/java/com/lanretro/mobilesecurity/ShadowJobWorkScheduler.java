package com.lanretro.mobilesecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The job scheduler's part in a JobIntentService's work, which Robolectric's scheduler drops: as a
 * phone's, it refuses a job or work for a service that the manifest doesn't declare with
 * BIND_JOB_SERVICE, and it keeps the work until {@link #runWork} hands each item, and the work
 * that it queues, to its service's onHandleWork, as the service's job does.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobWorkScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Intent> work = new ArrayList<>();

    @Implementation
    @Override
    public int schedule(JobInfo job) {
        refuseUndeclared(job);
        return super.schedule(job);
    }

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        refuseUndeclared(job);
        work.add(new Intent(item.getIntent()).setComponent(job.getService()));
        return super.enqueue(job, item);
    }

    private static void refuseUndeclared(JobInfo job) {
        try {
            ServiceInfo service = RuntimeEnvironment.getApplication().getPackageManager()
                    .getServiceInfo(job.getService(), 0);
            if (!"android.permission.BIND_JOB_SERVICE".equals(service.permission)) {
                throw new IllegalArgumentException(service.name + " does not require BIND_JOB_SERVICE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("No such service " + job.getService());
        }
    }

    public static void runWork() throws Exception {
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (shadowOf(Looper.getMainLooper()).idle(); !work.isEmpty(); shadowOf(Looper.getMainLooper()).idle()) {
            Intent intent = work.remove(0);
            ServiceController<? extends Service> service = Robolectric.buildService(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class)).create();
            onHandleWork.invoke(service.get(), intent);
            service.destroy();
        }
    }

    @Resetter
    public static void reset() {
        work.clear();
    }
}
