/*
 * Saves the first frame of the video named by the first argument to the image path in the second,
 * exiting with 0 on success and 1 on missing arguments, an unopened video or no frame.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.videoio.VideoCapture;

public class VedioCaption {

	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		if(args.length <2){
			System.out.println("place give paramtors:video_path,output_path");
			System.exit(1);
		}
		String filename = args[0];
		String output = args[1];
		VideoCapture vc = new VideoCapture(filename);
		
		if (! vc.isOpened() ) {
			System.out.println("video open fail");
			System.exit(1);
		}
		
        Mat image = new Mat();
        
        if (vc.grab())
		{
			vc.retrieve(image);
			// imwrite picks the image format from the output path's extension.
			Imgcodecs.imwrite(output, image);
		}
        else
        {
        	System.out.println("no captioned");
        	System.exit(1);
        }
        System.exit(0);
        
	}

}
