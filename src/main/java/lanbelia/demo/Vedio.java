/*
 * Writes a Motion-JPEG video at 24 frames per second in which one image swells and shrinks three
 * times under dilation of growing then shrinking size. Frames must match the size taken from the
 * image read in run.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.videoio.VideoWriter;

public class Vedio {

	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		Vedio v = new Vedio();
		v.run();
	}
	public void run(){
		String filename = "out/1.avi";
		String image = "imgs/1.jpg";
		Mat src = Imgcodecs.imread(image);
		VideoWriter vw = new VideoWriter(filename, VideoWriter.fourcc('M','J','P','G'), 24, src.size());
		plan01(vw, image, 1, 2) ;
		// finalize the output file
		vw.release();
		
		
		
	}

	public void plan01(VideoWriter vw, String file,double rate ,int stay){
		Mat dst = new Mat();
		Mat src= Imgcodecs.imread(file);
    	for (int i = 0; i < 3; i++) {
    		for (int d = 0; d < 6; d++) {
        		// With rate 1 the ellipse is d+1 wide: d = 0 leaves the image unchanged, and d = 5
        		// uses a 6 by 6 element.
        		Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE,new Size(rate*d+1, rate*d+1), new Point(d, d));
        		Imgproc.dilate(src, dst, element);
        		for (int z = 0; z < stay; z++) {
            		vw.write(dst);
				}
    		}
    		// With stay 2, each cycle writes 12 growing, 12 held and 12 shrinking frames, 108
    		// frames or 4.5 seconds over three cycles.
    		for (int d = 0; d < 12; d++) {
        		vw.write(dst);
    		}
    		for (int d = 5; d>=0; d--) {
        		Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE,new Size(rate*d+1, rate*d+1), new Point(d, d));
        		Imgproc.dilate(src, dst, element);
        		for (int z = 0; z < stay; z++) {
            		vw.write(dst);
				}
    		}
       	}
		
	}
}
