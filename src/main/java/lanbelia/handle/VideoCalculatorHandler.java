/*
 * Serves a Thrift video service: getCover opens a video with OpenCV, seeks to its middle frame,
 * reads that frame and writes it to an image file. Open or read failures are raised as
 * VideoOperation with code 500.
 */
package lanbelia.handle;

import java.util.List;

import org.apache.thrift.TException;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.videoio.VideoCapture;
import org.opencv.videoio.Videoio;

import lanbelia.VideoCalculator;
import lanbelia.VideoOperation;

public class VideoCalculatorHandler implements VideoCalculator.Iface {

    public VideoCalculatorHandler() {

    }

    @Override
    public void getCover(String videoPath, String outputPath) throws org.apache.thrift.TException {

        VideoCapture vc = new VideoCapture(videoPath);
        if (!vc.isOpened()) {
            System.out.println("video open fail");
            throw new VideoOperation(500,"video open fail");
        }
        double totalFrame = vc.get(Videoio.CAP_PROP_FRAME_COUNT);
        // The seek target can be fractional; for example, 101 frames gives position 50.5.
        double halfFrame = totalFrame / 2;
        vc.set(Videoio.CAP_PROP_POS_FRAMES, halfFrame);
        Mat image = new Mat();
        vc.read(image);
        // The capture is released before the empty check, so it is freed even when the read
        // produced no frame.
        vc.release();
        if (image.empty()) {
            System.out.println("no captioned cover image");
            throw new VideoOperation(500,"no captioned cover image");
        }
        // OpenCV chooses the image format from the extension of outputPath.
        Imgcodecs.imwrite(outputPath, image);
    }

    @Override
    public void mergeVideo(List<String> imgs, int plan) throws TException {
        throw new VideoOperation(404,"还没有来得及干");
    }
}
