package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * ScreenSplash's Remote Config defaults and fetch, the custom settings JSON of the stand-in
 * server, and the internet and ad-blocker checks, whose names the test JVM's hosts file
 * (jdk.net.hosts.file, read at each lookup: the test JVM caches none) answers; the test adds its
 * names there and takes them away after.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsChecksTest {

    @Test
    public void splashSetsTheRemoteConfigDefaultsAndActivatesItsFetch() {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost:18443/trivia-party-review/"));
        Robolectric.buildActivity(ScreenSplash.class, link).create();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals("false", config.getString("onboarding_autostart"));
        assertEquals("false", config.getString("suitecase_top_enabled"));
        // The fetch's completion already activated what it fetched: nothing is left to activate.
        assertFalse(config.activateFetched());
    }

    @Test
    public void customSettingsComeFromTheServedJson() throws Exception {
        StandInServer.start();
        UILApplication.custom_settings = new JSONObject();
        new CustomSettingsJsonDataParse().run((UILApplication) RuntimeEnvironment.getApplication());
        ScreenPostsTest.waitFor(() -> UILApplication.custom_settings.length() > 0);
        assertEquals("admob", UILApplication.custom_settings.getString("interstitial_ad_network_enabled"));
    }

    @Test
    public void internetAndAdBlockerChecksAnswerAsTheHostsFileSays() throws Exception {
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        byte[] original = Files.readAllBytes(hosts);
        InetAddress loopback = InetAddress.getByName("localhost");
        try (ServerSocket generate204 = new ServerSocket(80, 5, loopback)) {
            // clients3.google.com is this machine, where a stand-in answers 204 with no body; the
            // ad server's name resolves to 127.0.0.1, as an ad blocker makes it.
            Files.write(hosts, ("\n" + loopback.getHostAddress() + " clients3.google.com\n127.0.0.1 a.admob.com\n")
                    .getBytes(StandardCharsets.US_ASCII), StandardOpenOption.APPEND);
            Thread server = new Thread(() -> {
                try (Socket s = generate204.accept(); OutputStream out = s.getOutputStream()) {
                    s.getInputStream().read(new byte[4096]);
                    out.write("HTTP/1.1 204 No Content\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            });
            server.start();
            assertEquals("found", checkInternet());
            server.join(5000);
            generate204.close();
            // The same name with nothing answering there: no internet.
            assertEquals("not found", checkInternet());

            assertEquals("found", answer(() -> {
                AtomicReference<String> blocker = new AtomicReference<>();
                new CheckAdsBlocker().execute(new checkAdsBlockerListener() {
                    @Override
                    public void onAdBlockerFound() {
                        blocker.set("found");
                    }

                    @Override
                    public void onAdBlockerNotFound() {
                        blocker.set("not found");
                    }
                });
                return blocker;
            }));
        } finally {
            Files.write(hosts, original);
        }
    }

    private static String checkInternet() throws InterruptedException {
        return answer(() -> {
            AtomicReference<String> answer = new AtomicReference<>();
            new CheckInternet(RuntimeEnvironment.getApplication(), new CheckInternetListener() {
                @Override
                public void onInternetFound() {
                    answer.set("found");
                }

                @Override
                public void onInternetNotFound() {
                    answer.set("not found");
                }
            }).execute();
            return answer;
        });
    }

    /** Runs a check and waits for its answer. */
    private static String answer(Supplier<AtomicReference<String>> check) throws InterruptedException {
        AtomicReference<String> answer = check.get();
        ScreenPostsTest.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
