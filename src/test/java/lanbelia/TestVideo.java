package lanbelia;

import java.io.IOException;
import java.nio.file.Files;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.videoio.VideoWriter;

/** A short MJPG video whose frames are plain grays, each of another value. */
public class TestVideo {
    public static final int FRAMES = 10;
    /**
     * Width 160, height 120.
     */
    public static final Size SIZE = new Size(160, 120);

    public static double gray(int frame) {
        // Frame 0 is 10 and frame 9 is 190; steps of 20 keep neighbouring frames apart beyond a
        // tolerance of 3.
        return 20 * frame + 10;
    }

    /** Writes the video into a new temporary folder and returns its path. */
    public static String write() throws IOException {
        String path = Files.createTempDirectory("video").resolve("video.avi").toString();
        VideoWriter vw = new VideoWriter(path, VideoWriter.fourcc('M', 'J', 'P', 'G'), 24, SIZE);
        for (int i = 0; i < FRAMES; i++) {
            vw.write(new Mat(SIZE, CvType.CV_8UC3, Scalar.all(gray(i))));
        }
        // The file is only complete once released.
        vw.release();
        return path;
    }
}
