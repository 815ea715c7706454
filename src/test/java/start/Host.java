package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import app.update.server.UpdateServer;
import app.update.versions.AppVersionRepository;

/**
 * The Android host's part, shared by the start and the tests: what the platform sets up before and
 * around the app's own code. Robolectric plays the device.
 */
public final class Host {

    private static UpdateServer server;

    private Host() {
    }

    /**
     * The library content providers a merged manifest would start, and the VM name Android reports
     * (Retrofit delivers its callbacks on the main thread only on Dalvik); the app's update server is
     * the stand-in on this machine.
     */
    public static Application platform() {
        System.setProperty("java.vm.name", "Dalvik");
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        try {
            newProcess();
            updateServer();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return app;
    }

    /**
     * Android starts each run in a new process, while the tests share one: the version repository
     * singleton is emptied as a new process has it, and the screens of earlier tests, which
     * Robolectric leaves open, stop observing its data.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void newProcess() throws ReflectiveOperationException {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        LiveData unset = new MutableLiveData<>();
        for (Field field : AppVersionRepository.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() == AppVersionRepository.class) {
                continue;
            }
            field.setAccessible(true);
            if (field.get(null) instanceof LiveData) {
                LiveData data = (LiveData) field.get(null);
                List<Observer> old = new ArrayList<>();
                for (Map.Entry<Observer, ?> entry : (Iterable<Map.Entry<Observer, ?>>) observers.get(data)) {
                    old.add(entry.getKey());
                }
                old.forEach(data::removeObserver);
                for (Field state : LiveData.class.getDeclaredFields()) {
                    if (!Modifier.isStatic(state.getModifiers()) && !Modifier.isFinal(state.getModifiers()) && !state.equals(observers)) {
                        state.setAccessible(true);
                        state.set(data, state.get(unset)); // no value yet, as constructed; each keeps its own observers
                    }
                }
            }
            if (!Modifier.isFinal(field.getModifiers())) {
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
    }

    /** The update-server stand-in on this machine, started once, with ApiClient pointed at it. */
    public static synchronized String updateServer() throws IOException {
        if (server == null) {
            server = new UpdateServer();
            server.start();
        }
        ApiClient.INSTANCE.setBaseUrl(server.url());
        return server.url();
    }

    /** Installs a package as the platform would: an APK file, a version name, a label and an icon. */
    public static void install(String packageName, String version, int flags) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = version;
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.flags = flags;
        info.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        try {
            File apk = File.createTempFile(packageName, ".apk");
            apk.deleteOnExit();
            Files.write(apk.toPath(), new byte[1536]);
            info.sourceDir = apk.getPath();
            info.publicSourceDir = apk.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        packageInfo.applicationInfo = info;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName,
                new ColorDrawable(Color.rgb(packageName.hashCode() & 0xff, 120, 200)));
    }

    /** Runs the main looper (and the worker threads that post to it) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the activity the app last asked for, as Android would, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
