package spiral.digitalize.filters;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Filtr, ktery potrebuje cely obrazek: sebere vsechny body a vysledek preda
 * az po dokonceni obrazku
 */
public abstract class WholeImageFilter extends ImageFilter {
  /** Cerna a bila barva vysledku
   */
  protected static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;
  /** Funkce rozhodujici, zda je bod cerny
   */
  protected BinaryFunction black = new BlackFunction();
  /** Rozmery obrazku
   */
  protected int width, height;
  /** Sebrane body obrazku v zakladnim RGB modelu
   */
  private int[] pixels;

  public void setDimensions(int width, int height) {
    this.width = width;
    this.height = height;
    pixels = new int[width * height];
    consumer.setDimensions(width, height);
  }

  public void setColorModel(ColorModel model) {
    consumer.setColorModel(ColorModel.getRGBdefault());
  }

  public void setHints(int hints) {
    consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pix, int off, int scansize) {
    int[] ints = new int[pix.length];
    for (int i = 0; i < pix.length; i++) ints[i] = pix[i] & 0xFF;
    setPixels(x, y, w, h, model, ints, off, scansize);
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pix, int off, int scansize) {
    for (int j = 0; j < h; j++) {
      for (int i = 0; i < w; i++) {
        pixels[(y + j) * width + x + i] = model.getRGB(pix[off + j * scansize + i]);
      }
    }
  }

  /**
   * Po dokonceni obrazku preda zpracovane body
   * @param status - stav obrazku
   */
  public void imageComplete(int status) {
    if (status == STATICIMAGEDONE || status == SINGLEFRAMEDONE) {
      consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), filter(pixels), 0, width);
    }
    consumer.imageComplete(status);
  }

  /**
   * Zjisti, zda je bod cerny; body mimo obrazek cerne nejsou
   * @param pixels - body obrazku po radcich
   * @param x - souradnice x bodu
   * @param y - souradnice y bodu
   * @return boolovska hodnota cerna/necerna
   */
  protected boolean isBlack(int[] pixels, int x, int y) {
    return x >= 0 && y >= 0 && x < width && y < height && black.isBlack(pixels[y * width + x]);
  }

  /**
   * Vlastni zpracovani celeho obrazku
   * @param pixels - body obrazku po radcich
   * @return body vysledneho obrazku
   */
  protected abstract int[] filter(int[] pixels);
}
