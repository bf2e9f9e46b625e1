/*
 * Launches the demo programs as separate java processes that share this JVM's class path, each
 * with its own working folder and a temp log of its output. The tests check exit codes, printed
 * text and written files, and whether something non-black shows on screen. Window programs are
 * left up for a while and then destroyed. The missing-image cases run from an empty temp folder.
 */
package lanbelia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.videoio.VideoCapture;
import org.opencv.videoio.Videoio;

import lanbelia.TestVideo;

/** Runs each program's main in its own JVM from the given folder, as the README runs them, on the test's display. */
public class DemoProgramsTest {
    /**
     * Relative paths such as imgs/ and out/ resolve against the folder the tests run in.
     */
    private static final File ROOT = new File(".");

    @BeforeClass
    public static void loadOpenCV() {
        // Needed for the test's own VideoCapture and imread calls.
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
    }

    private static final class Run {
        final Process process;
        final Path log;

        /**
         * Uses the java binary under java.home. Stderr is merged into stdout and both go to the
         * log file, so output() sees everything printed so far.
         */
        Run(File dir, String program, String... args) throws IOException {
            List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), "lanbelia.demo." + program));
            command.addAll(List.of(args));
            log = Files.createTempFile(program, ".log");
            process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        }

        /**
         * Waits up to 60 s, then fails with the log if the process is still running; otherwise
         * returns its exit code.
         */
        int exit() throws Exception {
            assertTrue("still running: " + output(), process.waitFor(60, TimeUnit.SECONDS));
            return process.exitValue();
        }

        String output() throws IOException {
            return Files.readString(log);
        }

        /**
         * Destroys the process and waits up to 10 s so the next run does not overlap; a timeout
         * here is not reported.
         */
        void stop() throws Exception {
            process.destroy();
            process.waitFor(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Scans the top-left 400 by 400 pixels and returns true at the first pixel whose RGB, with
     * alpha masked off by 0xFFFFFF, is not black.
     */
    private static boolean screenShowsSomething() throws Exception {
        BufferedImage screen = new Robot().createScreenCapture(new Rectangle(0, 0, 400, 400));
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if ((screen.getRGB(x, y) & 0xFFFFFF) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void qingshiKuozhangEndsByItself() throws Exception {
        assertEquals(0, new Run(ROOT, "QingshiKuozhang").exit());
    }

    @Test
    public void filter2DDemoPrintsKernelSizesWhileItsWindowIsUp() throws Exception {
        Run run = new Run(ROOT, "Filter2DDemo");
        try {
            long deadline = System.currentTimeMillis() + 20000;
            // Polls the log every 100 ms for up to 20 s until it begins with 3, 5 and 7, each on
            // its own line.
            while (!run.output().startsWith("3\n5\n7\n") && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            assertTrue(run.output(), run.output().startsWith("3\n5\n7\n"));
            assertTrue(run.process.isAlive());
            assertTrue(screenShowsSomething());
        } finally {
            run.stop();
        }
    }

    @Test
    public void vedioWritesItsVideo() throws Exception {
        assertEquals(0, new Run(ROOT, "Vedio").exit());
        // From the default folder the video must have exactly 108 frames at 800 by 800.
        assertVideo("out/1.avi", 800, 800);

        Path other = Files.createTempDirectory("vedio");
        Files.createDirectory(other.resolve("out"));
        // The second run uses a temp folder holding imgs/2.jpg copied as 1.jpg plus a pre-made out
        // folder, and expects a 400 by 300 video from that image.
        Files.copy(Path.of("imgs/2.jpg"), Files.createDirectory(other.resolve("imgs")).resolve("1.jpg"));
        assertEquals(0, new Run(other.toFile(), "Vedio").exit());
        assertVideo(other.resolve("out/1.avi").toString(), 400, 300);
    }

    private static void assertVideo(String file, double width, double height) {
        VideoCapture video = new VideoCapture(file);
        assertTrue(video.isOpened());
        assertEquals(108, video.get(Videoio.CAP_PROP_FRAME_COUNT), 0);
        assertEquals(width, video.get(Videoio.CAP_PROP_FRAME_WIDTH), 0);
        assertEquals(height, video.get(Videoio.CAP_PROP_FRAME_HEIGHT), 0);
        video.release();
    }

    @Test
    public void vedioCaptionWritesTheFirstFrame() throws Exception {
        String video = TestVideo.write();
        String picture = video + ".png";

        assertEquals(0, new Run(ROOT, "VedioCaption", video, picture).exit());
        Mat image = Imgcodecs.imread(picture);
        assertEquals(TestVideo.SIZE, image.size());
        // gray(0) = 10, so the first frame's mean must lie between 7 and 13.
        assertEquals(TestVideo.gray(0), Core.mean(image).val[0], 3);

        // With only one argument the program must exit with 1 and print a usage message naming
        // video_path,output_path.
        Run missing = new Run(ROOT, "VedioCaption", video);
        assertEquals(1, missing.exit());
        assertTrue(missing.output().contains("video_path,output_path"));
    }

    @Test
    public void windowedProgramsStayUpWithTheirWindow() throws Exception {
        // Each program gets 3 s, then must still be alive with something non-black on screen;
        // finally stops it even when an assertion fails.
        for (String program : List.of("BorderSet", "Pyramids", "Duibidu", "ThresholdDemo", "MixTwoImage", "DiscreteFourierTransform")) {
            Run run = new Run(ROOT, program);
            try {
                Thread.sleep(3000);
                assertTrue(program + ": " + run.output(), run.process.isAlive());
                assertTrue(program, screenShowsSomething());
            } finally {
                run.stop();
            }
        }
    }

    @Test
    public void programsSayWhenTheirImagesAreMissing() throws Exception {
        File empty = Files.createTempDirectory("noimgs").toFile();
        Run mix = new Run(empty, "MixTwoImage");
        // Only MixTwoImage's message is checked, not its exit code.
        mix.exit();
        assertTrue(mix.output(), mix.output().contains("img1 load fail"));
        // Each of these must exit with 1 and print its own message.
        String[][] cases = { { "BorderSet", "file empty!" }, { "Pyramids", "file not exist" },
                { "DiscreteFourierTransform", "can not open image: imgs/1.jpg" } };
        for (String[] c : cases) {
            Run run = new Run(empty, c[0]);
            assertEquals(c[0], 1, run.exit());
            assertTrue(run.output(), run.output().contains(c[1]));
        }
    }
}
