package volume.sound.booster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Serves the ad-config stand-in (stubs/ads-config.json) on this machine and points the
     * splash's download at it through the "adsconfig.url" property.
     */
    public static HttpServer serveConfig() throws IOException {
        byte[] body = Files.readAllBytes(Paths.get("stubs/ads-config.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("adsconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads-config.json");
        return server;
    }

    /**
     * The output mix's effect that VolumeBoosterService holds in the named field.
     */
    public static <T> T effect(String field) {
        return ReflectionHelpers.getStaticField(VolumeBoosterService.class, field);
    }

    /**
     * Runs the main looper, where Volley, AsyncTask and the ad stand-ins report, until the
     * condition holds or ten seconds pass.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
