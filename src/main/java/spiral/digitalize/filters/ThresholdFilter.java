package spiral.digitalize.filters;

import java.awt.image.RGBImageFilter;

/**
 * Filtr prahovani: bod tmavsi nez prah je cerny, ostatni body jsou bile
 */
public class ThresholdFilter extends RGBImageFilter {
  /** Prah jasu (0 - 255)
   */
  private int thres;

  /**
   * Konstruktor tridy
   * @param thres - prah jasu, body tmavsi nez prah budou cerne
   */
  public ThresholdFilter(int thres) {
    this.thres = thres;
    canFilterIndexColorModel = true;
  }

  /**
   * Prevede barvu bodu na nepruhlednou cernou nebo bilou
   * @param x - souradnice x bodu
   * @param y - souradnice y bodu
   * @param rgb - barva bodu
   * @return cerna nebo bila
   */
  public int filterRGB(int x, int y, int rgb) {
    int jas = (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3;
    return (jas < thres) ? 0xFF000000 : 0xFFFFFFFF;
  }
}
