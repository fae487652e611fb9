// The start example (not part of the app): the host's part under Robolectric. It starts the stand-in server, launches
// the launcher activity, prints the screen and saves a PNG of it (with native graphics), then reads commands from
// standard input:
//   tap ID[#N]      click the view with that id name (the N-th of them), or its nearest clickable ancestor
//   type ID TEXT    put TEXT into the view with that id name
//   back            press back
//   screen          print the screen again
//   quit
// After each command it lets the main looper and the pending HTTP calls finish, then prints the screen.
// An optional argument names a folder of images: the device's media store, and what its camera takes.
package standin;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.teltebex.lili.App;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // native graphics (the PNG) only where Robolectric ships its library: x86-64, and macOS on Arm
        String arch = System.getProperty("os.arch");
        if (arch.equals("amd64") || arch.equals("x86_64") || System.getProperty("os.name").startsWith("Mac")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        if (args.length > 0) {
            System.setProperty("standin.images", new File(args[0]).getAbsolutePath());
        }
        StandInServer server = StandInServer.start(18089);
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        server.stop();
        if (!result.wasSuccessful()) {
            result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void run() throws Exception {
            String images = System.getProperty("standin.images");
            if (images != null) {
                MediaStoreProvider.offer(new File(images));
                Screen.answer(MediaStore.ACTION_IMAGE_CAPTURE, request -> takePicture(request, new File(images)));
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(App.getInstance().getPackageName());
            ResolveInfo launcher = App.getInstance().getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Screen.launch(launch);
            Screen.settle();
            Screen.print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split(" ", 3);
                System.out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "tap":
                            Screen.tap(words[1]);
                            break;
                        case "type":
                            Screen.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "back":
                            Screen.back();
                            break;
                        case "quit":
                            return;
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    System.out.println("!! " + e);
                }
                Screen.settle();
                Screen.print();
            }
        }

        /** The camera: "takes" the first image under the folder and writes it to the URI named in EXTRA_OUTPUT. */
        public static Intent takePicture(Intent request, File images) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (Stream<Path> paths = Files.walk(images.toPath())) {
                Path image = paths.filter(path -> path.toString().toLowerCase().matches(".*\\.(jpe?g|png)")).sorted()
                        .findFirst().get();
                try (OutputStream out = App.getInstance().getContentResolver().openOutputStream(output)) {
                    Files.copy(image, out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new Intent();
        }
    }
}
