/*
 * Each test drives the digitizer's Engine against a real MainFrame. It draws or writes a PNG into
 * a temporary folder, loads it, runs the jobs, and then checks the frame's Status label and the
 * pixels produced. shown() paints the engine's current image into a SIZE by SIZE RGB buffer, so
 * results are compared pixel by pixel, row by row. The jobs are applied in the order threshold,
 * dilate, skeleton (or allInOne), then findSpiral and saveData. shown() is called before
 * findSpiral so that the filtered image is fully produced first.
 */
package spiral.digitalize;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The digitizer's jobs, through Engine as MainFrame joins it (needs a display, e.g. Xvfb). */
public class DigitizerTest {
  /**
   * SIZE is the width and height of every test image. BLACK and WHITE are the opaque ARGB values
   * that getRGB returns, the same values the filters write.
   */
  static final int SIZE = 400, BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

  /**
   * Each test gets a fresh directory, so file names such as spiral.png can be reused from test to
   * test. Within one test, newFile fails on a name it has already created.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  MainFrame frame;
  Engine engine;
  /**
   * loadSpiral sums the segment lengths into this field, and findSpiralFollowsTheWholeLine
   * compares the reported size with it. JUnit builds a new instance for each test, so the sum
   * starts at 0 every time.
   */
  double length; // length of the drawn spiral in pixels

  @Before public void setUp() {
    frame = new MainFrame();
    engine = new Engine(frame);
  }

  @After public void tearDown() {
    frame.dispose();
  }

  /** Draws an anti-aliased spiral with a 3-pixel pen and some wobble, centred, and loads it. */
  void loadSpiral() throws Exception {
    // The image is filled white first. Anti-aliasing then leaves grey edge pixels with r = g = b,
    // which the threshold test relies on.
    BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, SIZE, SIZE);
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Path2D.Double path = new Path2D.Double();
    double lx = SIZE / 2, ly = SIZE / 2;
    path.moveTo(lx, ly);
    // fi steps by 0.01 rad up to 8.5 turns. The radius grows 20 px per turn, with a 2 px wobble at
    // 9 cycles per radian that fades in over the first 6 rad. At the end, r ≈ 20 * 8.5 = 170 ± 2
    // px, so the spiral stays inside 200 ± 172 px.
    for (double fi = 0.01; fi < 2 * Math.PI * 8.5; fi += 0.01) {
      double r = 20 * fi / (2 * Math.PI) + 2 * Math.sin(9 * fi) * Math.min(1, fi / 6);
      double x = SIZE / 2 + r * Math.cos(fi), y = SIZE / 2 + r * Math.sin(fi);
      // Adds the chord of each 0.01 rad step to the drawn length.
      length += Math.hypot(x - lx, y - ly);
      path.lineTo(lx = x, ly = y);
    }
    g.draw(path);
    load(img);
  }

  void load(BufferedImage img) throws Exception {
    // newFile rejects a name it has already created, so load can run only once per test.
    File file = tmp.newFile("spiral.png");
    ImageIO.write(img, "png", file);
    engine.loadImage(file.getPath());
  }

  /** The pixels of the current image, once produced, as the window's panel shows them. */
  int[] shown() throws Exception {
    Image img = engine.getImage();
    // drawImage returns false while the image is still being produced, so the following loop polls
    // every 10 ms until it is drawn completely. getRGB then returns the pixels row by row, at
    // index y * SIZE + x.
    BufferedImage buf = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    while (!buf.createGraphics().drawImage(img, 0, 0, null)) Thread.sleep(10);
    return buf.getRGB(0, 0, SIZE, SIZE, null, 0, SIZE);
  }

  /**
   * Counts only exact opaque black, so anti-aliased greys are not included.
   */
  static int blacks(int[] px) {
    int n = 0;
    for (int i = 0; i < px.length; i++) if (px[i] == BLACK) n++;
    return n;
  }

  /** Every black pixel of a is black in b. */
  static void assertBlackWithin(int[] a, int[] b) {
    // a and b must come from images of the same size.
    for (int i = 0; i < a.length; i++) if (a[i] == BLACK) assertEquals(BLACK, b[i]);
  }

  @Test public void loadImageShowsTheImage() throws Exception {
    loadSpiral();
    assertEquals("Image loaded", frame.Status.getText());
    assertTrue(blacks(shown()) > 0);
  }

  @Test public void thresholdLeavesOnlyBlackAndWhite() throws Exception {
    loadSpiral();
    int[] before = shown();
    engine.threshold();
    int[] px = shown();
    assertEquals("Threshold done", frame.Status.getText());
    for (int i = 0; i < px.length; i++) {
      assertTrue(px[i] == BLACK || px[i] == WHITE);
      int grey = before[i] & 0xFF; // the drawing is grey: r = g = b
      // Pixels with a grey value below 201 must become black, for example 200 turns black and 201
      // turns white.
      assertEquals(grey < 201, px[i] == BLACK);
    }
  }

  @Test public void dilateGrowsTheStrokes() throws Exception {
    loadSpiral();
    engine.threshold();
    int[] before = shown();
    engine.dilate();
    int[] px = shown();
    assertEquals("Dilate done", frame.Status.getText());
    // Dilation only adds black; it never removes it.
    assertBlackWithin(before, px);
    // Border rows and columns are skipped so that the whole 3x3 window stays inside the image.
    for (int y = 1; y < SIZE - 1; y++) {
      for (int x = 1; x < SIZE - 1; x++) {
        boolean near = false;
        // near covers all nine pixels, the centre included, the same window DilateFilter uses.
        for (int j = -1; j < 2; j++) for (int i = -1; i < 2; i++) near |= before[(y + j) * SIZE + x + i] == BLACK;
        assertEquals(near, px[y * SIZE + x] == BLACK);
      }
    }
  }

  @Test public void skeletonPeelsOnePass() throws Exception {
    loadSpiral();
    engine.threshold();
    engine.dilate();
    int[] before = shown();
    engine.skeleton();
    int[] px = shown();
    assertEquals("Skeleton done", frame.Status.getText());
    // A skeleton pass only removes pixels, so every black pixel after the pass was black before
    // it.
    assertBlackWithin(px, before);
    // A single pass must remove more than a quarter of the black pixels. For example, 10000 black
    // pixels before allows at most 7499 after.
    assertTrue(blacks(px) < blacks(before) * 3 / 4);
  }

  @Test public void allInOneLeavesAOnePixelLine() throws Exception {
    loadSpiral();
    engine.allInOne();
    int[] px = shown();
    assertEquals("Skeleton done", frame.Status.getText());
    // Tests every 2x2 window, with its top-left corner up to SIZE - 2, so i + SIZE + 1 stays
    // inside the array. Any fully black 2x2 block means the line is thicker than one pixel
    // somewhere.
    for (int y = 0; y < SIZE - 1; y++) {
      for (int x = 0; x < SIZE - 1; x++) {
        int i = y * SIZE + x;
        assertFalse("2x2 block at " + x + "," + y,
            px[i] == BLACK && px[i + 1] == BLACK && px[i + SIZE] == BLACK && px[i + SIZE + 1] == BLACK);
      }
    }
  }

  @Test public void findSpiralFollowsTheWholeLine() throws Exception {
    loadSpiral();
    engine.allInOne();
    shown();
    engine.findSpiral();
    String status = frame.Status.getText();
    assertTrue(status, status.startsWith("Počítání ukončeno. Size: "));
    // The size is the number after ": " in the status text.
    int n = Integer.parseInt(status.substring(status.indexOf(": ") + 2));
    // The reported size must fall within 15 percent of the drawn length. For example, a length of
    // 4000 accepts anything from 3400 to 4600.
    assertEquals(length, n, length * 0.15);
  }

  @Test public void findSpiralWithNoBlackOnTheDiagonal() throws Exception {
    BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, SIZE, SIZE);
    g.setColor(Color.BLACK);
    // A single short line at y = 50 from x = 250 to 350, so the pixel (50, 50) on the diagonal x =
    // y stays white. No filter is applied.
    g.drawLine(250, 50, 350, 50);
    load(img);
    shown();
    engine.findSpiral();
    assertEquals("Nelze najit spiralu", frame.Status.getText());
    File file = new File(tmp.getRoot(), "none.dat");
    // Saving after a failed search must leave the status unchanged and must create no file.
    engine.saveData(file.getPath());
    assertEquals("Nelze najit spiralu", frame.Status.getText());
    assertFalse(file.exists());
  }

  @Test public void applyWithNoImage() throws Exception {
    // The label is cleared between calls, which proves that each job sets "No image loaded"
    // itself.
    engine.threshold();
    assertEquals("No image loaded", frame.Status.getText());
    frame.Status.setText("");
    engine.dilate();
    assertEquals("No image loaded", frame.Status.getText());
    frame.Status.setText("");
    engine.skeleton();
    assertEquals("No image loaded", frame.Status.getText());
    frame.Status.setText("");
    engine.findSpiral();
    assertEquals("No image loaded", frame.Status.getText());
    // newFile creates an empty file, which is not an image, so the engine still has no image
    // afterwards.
    engine.loadImage(tmp.newFile("spiral.dat").getPath());
    assertEquals("No image loaded", frame.Status.getText());
    engine.findSpiral();
    assertEquals("No image loaded", frame.Status.getText());
  }

  @Test public void saveDataWritesThePointsFromTheCentreOutward() throws Exception {
    loadSpiral();
    engine.allInOne();
    shown();
    engine.findSpiral();
    File file = tmp.newFile("spiral.dat");
    engine.saveData(file.getPath());
    assertEquals("Data saved", frame.Status.getText());

    List lines = new ArrayList();
    BufferedReader in = new BufferedReader(new FileReader(file));
    for (String l; (l = in.readLine()) != null; ) lines.add(l);
    in.close();
    for (int i = 0; i < lines.size(); i++) {
      // Each line holds x, y, then 0, 5, 10 and so on for line i, then 0.
      String[] col = ((String) lines.get(i)).split(" ");
      assertEquals(4, col.length);
      assertEquals(5 * i, Integer.parseInt(col[2]));
      assertEquals("0", col[3]);
    }
    // The first point lies within 10 px of the centre and the last beyond 160 px, near the drawn
    // outer radius of 170. This shows the points are ordered from the centre outward.
    assertTrue(distanceFromCentre((String) lines.get(0)) < 10);
    assertTrue(distanceFromCentre((String) lines.get(lines.size() - 1)) > 160);

    // The analyzer's Data reads the saved file back with the same number of rows.
    spiral.test.Engine analyzer = new spiral.test.Engine(new spiral.test.MainFrame());
    assertEquals(lines.size(), new spiral.all.Data(file.getPath(), analyzer).size());

    // The directory "missing" does not exist, so the file cannot be created.
    engine.saveData(new File(tmp.getRoot(), "missing/spiral.dat").getPath());
    assertEquals("Nelze vytvorit soubor", frame.Status.getText());
  }

  /**
   * Euclidean distance of a saved line's x and y from the image centre (200, 200).
   */
  static double distanceFromCentre(String line) {
    String[] col = line.split(" ");
    return Math.hypot(Integer.parseInt(col[0]) - SIZE / 2, Integer.parseInt(col[1]) - SIZE / 2);
  }
}
