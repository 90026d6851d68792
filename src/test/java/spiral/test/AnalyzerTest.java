/*
 * The tests write record files into a temporary folder and load them through the Engine of a real
 * MainFrame. They then run analyze and check the text collected in frame.messages, the painted
 * graph, and the files that saveData and saveResults write. analysis() separates the output of a
 * single analyze call from the rest of the message log while keeping the log cumulative.
 */
package spiral.test;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import spiral.all.Configuration;
import spiral.all.Data;
import spiral.all.Results;

/** The analyzer's jobs, through the Engine of MainFrame (needs a display, e.g. Xvfb). */
public class AnalyzerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  MainFrame frame;
  Engine engine;

  @Before public void setUp() {
    frame = new MainFrame();
    engine = frame.engine;
  }

  @After public void tearDown() {
    frame.dispose();
  }

  /** A wobbly spiral from its centre outward, a point every 5 ms. */
  static List points() {
    // 300 points at steps of 0.06 rad, so fi reaches 17.94. The radius is 30 + 12 px per radian
    // with a 3 px wobble, at most about 248, centred at (300, 300), so every coordinate stays
    // positive.
    List lines = new ArrayList();
    for (int i = 0; i < 300; i++) {
      double fi = i * 0.06, r = 30 + 12 * fi + 3 * Math.sin(8 * fi);
      lines.add(Math.round(300 + r * Math.cos(fi)) + " " + Math.round(300 + r * Math.sin(fi)) + " " + 5 * i + " 0");
    }
    return lines;
  }

  /**
   * The header is written as given, then each row ends with "\n".
   */
  File write(String name, String head, List lines) throws Exception {
    File file = new File(tmp.getRoot(), name);
    FileWriter out = new FileWriter(file);
    out.write(head);
    for (int i = 0; i < lines.size(); i++) out.write(lines.get(i) + "\n");
    out.close();
    return file;
  }

  /**
   * Clears the log, runs analyze, and keeps only what that call printed. It then puts back the
   * earlier text followed by the new output.
   */
  String analysis() {
    String all = frame.messages.getText();
    frame.messages.setText("");
    engine.analyze();
    String res = frame.messages.getText();
    frame.messages.setText(all + res);
    return res;
  }

  @Test public void loadDataDrawsTheRecordAndListsComments() throws Exception {
    engine.loadData(write("a.dat", "# pacient 7\n\n", points()).getPath());
    String msg = frame.messages.getText();
    // The "#" line of the header is reported as a Komentar right after "Soubor otevren".
    assertTrue(msg, msg.startsWith("Soubor otevren\nKomentar: # pacient 7\n"));

    // graf is given a fixed size and painted into a 300 by 300 image. More than 300 pure red
    // pixels are expected from the record.
    frame.graf.setSize(300, 300);
    BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
    frame.graf.paint(img.getGraphics());
    int red = 0;
    for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (img.getRGB(x, y) == Color.RED.getRGB()) red++;
    assertTrue(red > 300);
  }

  @Test public void analyzeReportsWithTheFieldsUnits() throws Exception {
    engine.loadData(write("a.dat", "", points()).getPath());
    String at300 = analysis();
    assertTrue(at300, at300.startsWith("number of points: 300, "));
    assertTrue(at300, at300.matches("(?s).*\ncrfi: .*, c2rfi: .*, fi: .*\nI1: .*I2: .*I3: .*I4: .*I5: .*\nDOS: .*"));
    // The output must change once dpi is 600, so analyze reads the dpi field on each call.
    frame.dpi.setText("600");
    assertFalse(at300.equals(analysis()));
  }

  @Test public void extremePointCountsItsAngleOnce() throws Exception {
    List lines = new ArrayList();
    lines.add("300 300 0 0");
    lines.add("400 300 5 0");
    lines.add("500 301 10 0"); // d2rfi > 1000
    lines.add("300 500 15 0");
    engine.loadData(write("a.dat", "", lines).getPath());
    String res = analysis();
    // From (300, 300), the points lie at angles 0, about 0 and π/2. The test expects one point
    // reported as ommited and a total fi of exactly π/2.
    assertTrue(res, res.contains("ommited: 1\n"));
    assertTrue(res, res.contains(", fi: " + Math.PI / 2 + "\n"));
  }

  @Test public void analyzeSaysSoWhenNoRecordIsLoaded() throws Exception {
    // The expected log, in order: analyze with nothing loaded, a missing file ("IO Chyba"), and a
    // row with three fields instead of four ("Nestandartni vstupni soubor!"). Each failed load
    // leaves nothing to analyze.
    engine.analyze();
    engine.loadData(new File(tmp.getRoot(), "missing.dat").getPath());
    engine.analyze();
    List bad = points();
    bad.add("1 2 3");
    engine.loadData(write("bad.dat", "", bad).getPath());
    engine.analyze();
    assertEquals("Nejsou nactena data\nIO Chyba\nNejsou nactena data\n"
        + "Soubor otevren\nNestandartni vstupni soubor!\nNejsou nactena data\n", frame.messages.getText());
  }

  @Test public void saveResultsWritesHeaderAndARowAPoint() throws Exception {
    engine.loadData(write("a.dat", "", points()).getPath());
    engine.analyze();
    File file = new File(tmp.getRoot(), "a.res");
    engine.saveResults(file.getPath());
    List lines = Files.readAllLines(file.toPath());
    assertEquals("# Parametry: dpi=300, Hz=200", lines.get(2));
    String num = (String) lines.get(3);
    assertTrue(((String) lines.get(4)).startsWith("# I1 = "));
    assertTrue(((String) lines.get(5)).startsWith("# DOS = "));
    assertEquals(num.substring(num.indexOf("num = ") + 6), String.valueOf(lines.size() - 7));
    // The first row starts with space-padded 0.0 0.0 0, then tab-separated fields ending in 0 and
    // 0.
    assertTrue(((String) lines.get(7)).matches(" +0\\.0 +0\\.0 +0\t0\t.*0\t0"));
  }

  @Test public void savedDataLoadsAgainIntoTheSameRows() throws Exception {
    List points = points();
    engine.loadData(write("a.dat", "# komentar\n", points).getPath());
    String first = analysis();
    File file = new File(tmp.getRoot(), "b.dat");
    engine.saveData(file.getPath());
    // The saved file holds exactly the input rows, without the comment line. Loading it again must
    // give the same analysis.
    assertEquals(points, Files.readAllLines(file.toPath()));
    engine.loadData(file.getPath());
    assertEquals(first, analysis());
  }

  @Test public void inMemoryRecordCarriesItsConfiguration() throws Exception {
    // The header line maps the constructor's eight values as fi=0.5, a=3, b=4, ds=2, A=10, B=20,
    // pomer=1.5, dfi=0.01.
    Data data = new Data(engine, new Configuration(0.5, 3, 4, 2, 10, 20, 1.5, 0.01));
    // A spiral around the origin. The int cast truncates toward zero, and the coordinates can be
    // negative.
    for (int i = 0; i < 100; i++) data.newRow((int) (i * Math.cos(i / 10.0)), (int) (i * Math.sin(i / 10.0)), 5 * i, 0);
    File file = new File(tmp.getRoot(), "c.res");
    new Results(engine, data).save(file.getPath());
    assertEquals("# Parametry: a=3, b=4, ds=2, fi=0.5, A=10, dfi=0.01, B=20, pomer=1.5",
        Files.readAllLines(file.toPath()).get(2));
  }
}
