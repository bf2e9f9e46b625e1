package lanbelia.demo;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;

public class DiscreteFourierTransformRun {

	public void run(String[] args) {
		// A relative path, resolved against the working directory.
		String file = args.length > 0 ? args[0] : "imgs/1.jpg";
		Mat src = Imgcodecs.imread(file, Imgcodecs.IMREAD_GRAYSCALE);
		if (src.empty())
		{
			System.out.println("can not open image: " + file);
			// Status 1 lets a caller tell a missing image from a normal run.
			System.exit(1);
		}

		// Zero padding on the right and bottom up to the size the DFT is fastest at.
		Mat padded = new Mat();
		int rows = Core.getOptimalDFTSize(src.rows());
		int cols = Core.getOptimalDFTSize(src.cols());
		Core.copyMakeBorder(src, padded, 0, rows - src.rows(), 0, cols - src.cols(), Core.BORDER_CONSTANT, Scalar.all(0));
		// Both planes must be CV_32F for merge, so the zero imaginary plane below matches this
		// type.
		padded.convertTo(padded, CvType.CV_32F);

		// Real and imaginary planes in one two-channel matrix, transformed in place.
		List<Mat> planes = new ArrayList<>();
		planes.add(padded);
		planes.add(Mat.zeros(padded.size(), CvType.CV_32F));
		Mat complex = new Mat();
		Core.merge(planes, complex);
		Core.dft(complex, complex);

		// log(1 + magnitude), so the small values still show next to the large ones.
		Core.split(complex, planes);
		Mat mag = new Mat();
		Core.magnitude(planes.get(0), planes.get(1), mag);
		Core.add(mag, Scalar.all(1), mag);
		Core.log(mag, mag);

		// Crop to even sides, then swap opposite quadrants so the zero frequency is at the centre.
		mag = mag.submat(new Rect(0, 0, mag.cols() & -2, mag.rows() & -2));
		int cx = mag.cols() / 2;
		int cy = mag.rows() / 2;
		// The quadrants are views into mag, so copying between them rearranges mag itself; tmp
		// holds one side of each swap.
		Mat q0 = mag.submat(new Rect(0, 0, cx, cy));
		Mat q1 = mag.submat(new Rect(cx, 0, cx, cy));
		Mat q2 = mag.submat(new Rect(0, cy, cx, cy));
		Mat q3 = mag.submat(new Rect(cx, cy, cx, cy));
		Mat tmp = new Mat();
		q0.copyTo(tmp);
		q3.copyTo(q0);
		tmp.copyTo(q3);
		q1.copyTo(tmp);
		q2.copyTo(q1);
		tmp.copyTo(q2);

		// HighGui shows 8-bit images only.
		Core.normalize(mag, mag, 0, 255, Core.NORM_MINMAX);
		mag.convertTo(mag, CvType.CV_8U);

		HighGui.imshow("input", src);
		HighGui.imshow("spectrum magnitude", mag);
		HighGui.waitKey();
		// Exits with 0 after a key is pressed in a window.
		System.exit(0);
	}
}
