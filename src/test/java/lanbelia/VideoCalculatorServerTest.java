/*
 * Starts the real server once, in a background thread on a free port. Each test then gets its own
 * binary-protocol client connection, which is closed after the test. The tests check that getCover
 * writes the video's middle frame as an image, and that failures reach the client as
 * VideoOperation exceptions with codes 500 and 404.
 */
package lanbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

public class VideoCalculatorServerTest {
    private static int port;
    private TTransport transport;
    private VideoCalculator.Client client;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed before the server binds
        // that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Thread server = new Thread(() -> {
            try {
                VideoCalculatorServer.main(new String[] { String.valueOf(port) });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, the thread blocked in serve() does not keep the JVM alive once the tests
        // finish.
        server.setDaemon(true);
        // main loads OpenCV's native library before it listens, so the tests use OpenCV once connected.
        server.start();
    }

    @Before
    public void connect() throws Exception {
        // The server starts asynchronously, so opening is retried every 100 ms; after 10 s the
        // last connection failure is rethrown.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            transport = new TSocket("localhost", port);
            try {
                transport.open();
                break;
            } catch (TTransportException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // The client must use TBinaryProtocol to match the server's default protocol.
        client = new VideoCalculator.Client(new TBinaryProtocol(transport));
    }

    @After
    public void close() {
        transport.close();
    }

    @Test
    public void getCoverWritesTheMiddleFrame() throws Exception {
        String video = TestVideo.write();
        String cover = video + ".png";

        client.getCover(video, cover);

        Mat image = Imgcodecs.imread(cover);
        assertEquals(TestVideo.SIZE, image.size());
        // FRAMES / 2 is 5 and gray(5) = 20 * 5 + 10 = 110; the tolerance of 3 absorbs MJPG
        // compression loss.
        assertEquals(TestVideo.gray(TestVideo.FRAMES / 2), Core.mean(image).val[0], 3);
    }

    @Test
    public void failuresReachTheClientWithTheirCodes() throws Exception {
        File notVideo = File.createTempFile("not-a-video", ".avi");
        Files.writeString(notVideo.toPath(), "plain text");
        String cover = notVideo.getPath() + ".png";

        // A text file named .avi is expected to give 500, and mergeVideo on the cover path is
        // expected to give 404.
        assertEquals(500, assertThrows(VideoOperation.class, () -> client.getCover(notVideo.getPath(), cover)).code);
        assertEquals(404, assertThrows(VideoOperation.class, () -> client.mergeVideo(List.of(cover), 1)).code);
    }
}
