package spiral.digitalize;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import spiral.digitalize.filters.DilateFilter;
import spiral.digitalize.filters.SkeletonFilter;
import spiral.digitalize.filters.ThresholdFilter;

/*
 * Trida slouzici jako jadro programu
 */
public class Engine extends Component {
  /**
   * Each filter replaces this image, so filters stack on the previous result. It is null until a
   * load succeeds and again after a failed load.
   */
  private Image img;
  private int thres = 201;
  private Spiral spiral = null;
  public GUI gui;

  /**
   * Vytvoreni jadra
   */
  public Engine(GUI i) {
    gui = i;
  }

  /**
   * Vytvoreni obrazku z daneho souboru
   * @param FileName - cesta k souboru obrazku ktery se ma nacist
   */
  public void loadImage(String FileName) {
    // The toolkit loads images asynchronously, so the tracker blocks until decoding finishes or
    // fails before the status is reported.
    img = this.getToolkit().getImage(FileName);
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(img, 0);
    try {
      tracker.waitForID(0);
    }
    catch (InterruptedException ex) {
    }
    // A failed load clears the image, so every later step reports that no image is loaded.
    if (tracker.isErrorID(0)) {
      img = null;
      gui.showStatus("No image loaded");
    }
    else gui.showStatus("Image loaded");
  }

  /**
   * Ulozeni vyslednych dat
   * @param FileName - cesta k souboru do ktereho se data ulozi
   */
  public void saveData(String FileName) {
    // The status changes only on success. Save reports its own file errors.
    if (spiral != null && spiral.save(FileName)) {
      gui.showStatus("Data saved");
    }
  }

  /**
   * Ziskani obrazku
   * @return obrazek
   */
  public Image getImage() {
    return img;
  }

  /**
   * Vyuziti filtru Threshold na obrazek
   */
  public void threshold() {
    if (img != null) {
      ImageFilter thr = new ThresholdFilter(thres);
      img = createImage(new FilteredImageSource(img.getSource(), thr));
      gui.showStatus("Threshold done");
    }
    else gui.showStatus("No image loaded");
  }

  /**
   * Vyuziti filtru Dilate na obrazek
   */
  public void dilate() {
    if (img != null) {
      ImageFilter dil = new DilateFilter();
      img = createImage(new FilteredImageSource(img.getSource(), dil));
      gui.showStatus("Dilate done");
    }
    else gui.showStatus("No image loaded");
  }

  /**
   * Vyuziti filtru Skeleton na obrazek
   */
  public void skeleton() {
    if (img != null) {
      ImageFilter skel = new SkeletonFilter();
      img = createImage(new FilteredImageSource(img.getSource(), skel));
      gui.showStatus("Skeleton done");
    }
    else gui.showStatus("No image loaded");
  }

  /**
   * Spusti Threshold, dvakrat Dilate a desetkrat Skeleton
   */
  public void allInOne() {
    // Order matters. Threshold feeds dilate, and each skeleton pass thins the previous output.
    // Every step rechecks for an image.
    threshold();
    dilate();
    dilate();
    for (int i = 0; i < 10; i++) skeleton();
  }

  /**
   * Vytvori objekt tridy Spiral, ktera hleda na obrazku spiralu a vyhodnoti data
   */
  public void findSpiral() {
    if (img != null) {
      // The whole search runs inside the constructor, and its result replaces any earlier one.
      spiral = new Spiral(this, img);
    }
    else gui.showStatus("No image loaded");
  }
}
